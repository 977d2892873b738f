/*
 * Shows the meeting menu as a full-screen overlay window and ties its lifetime to a presenter. The
 * presenter comes from a dagger Lazy, so it is first built when the window is shown and the same
 * instance is reused afterwards. It is attached to the MeetingContainerView once the view is shown
 * and detached when hiding starts.
 */
package com.fenranor.panther.ui.meeting.window.menu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.maxhub.logger.Logger
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.widgets.alert.OverlayWindow
import dagger.Lazy

class MeetingMenuController(context: Context, private val presenterProvider: Lazy<PresenterView<MeetingMenuView>>) : OverlayWindow(context) {

    private var containerView: MeetingContainerView? = null


    override fun createView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        containerView = MeetingContainerView(context)
        // Width and height fill the window, and the container's own gravity places the menu panels
        // inside it.
        params.gravity = Gravity.START or Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT

        return containerView!!
    }

    override fun onViewShown(contentView: View) {
        Logger.d("meeting menu controller onShow")
        presenterProvider.get().attachView(contentView as MeetingMenuView)
    }


    /**
     * No animation runs: the presenter is detached and onTransactionFinish is called at once, so
     * the window closes without delay.
     */
    override fun animateHide(contentView: View, onTransactionFinish: () -> Unit) {
        Logger.d("meeting menu controller onHide")
        presenterProvider.get().detachView(contentView as MeetingMenuView)
        onTransactionFinish()
    }


    override fun onDismissed() {

    }


}
