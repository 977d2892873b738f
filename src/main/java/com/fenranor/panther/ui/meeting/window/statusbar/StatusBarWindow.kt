/*
 * Shows the status bar as an overlay window anchored at the top-left corner and binds it to a
 * lazily obtained presenter. The view is attached once the window is shown and detached as soon as
 * hiding starts. The hide then completes immediately, with no animation.
 */
package com.fenranor.panther.ui.meeting.window.statusbar

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.widgets.alert.OverlayWindow
import dagger.Lazy

class StatusBarWindow(
        context: Context,
        private val mStatusBarPresenterImp: Lazy<PresenterView<StatusBarView>>
) : OverlayWindow(context) {
    private var statusBarView: StatusBarView2? = null

    override fun createView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        statusBarView = StatusBarView2(context)
        params.gravity = Gravity.TOP or Gravity.LEFT
        return statusBarView!!
    }

    override fun onViewShown(contentView: View) {
        mStatusBarPresenterImp.get().attachView(contentView as StatusBarView)
    }

    override fun animateHide(contentView: View, onTransactionFinish: () -> Unit) {
        // The view is detached first and the callback runs right after, so presenter updates stop
        // before the window finishes hiding.
        mStatusBarPresenterImp.get().detachView(contentView as StatusBarView)
        onTransactionFinish()
    }

    override fun onDismissed() {

    }
}
