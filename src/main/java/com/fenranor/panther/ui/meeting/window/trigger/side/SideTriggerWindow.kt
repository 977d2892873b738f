/*
 * Overlay window that hosts a SideTriggerButton built by a subclass, with the lazily fetched
 * presenter as the button's click listener. createView builds the button and places it using
 * windowGravity plus a bottom-margin vertical offset. Showing the window attaches the view to the
 * presenter, and hiding detaches it and then finishes straight away without any animation.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.widgets.alert.OverlayWindow
import com.fenranor.panther.util.ContextUtils2
import dagger.Lazy

abstract class SideTriggerWindow(
    context: Context, private val mTriggerButtonPresenter: Lazy<PresenterView<SideTriggerButtonView>>
) : OverlayWindow(context) {

    abstract val windowGravity: Int

    private var triggerButton: SideTriggerButton? = null

    override fun createView(
        context: Context,
        inflater: LayoutInflater,
        params: WindowManager.LayoutParams
    ): View {
        // Throws ClassCastException unless the presenter is a SideTriggerButtonPresenterImp,
        // because the button needs it as its SideTriggerListener.
        val presenter = mTriggerButtonPresenter.get() as SideTriggerButtonPresenterImp
        triggerButton = this.createTriggerButton(context, presenter)

        params.gravity = windowGravity
        // vertical offset from a dimension resource
        params.y = ContextUtils2.getDimenPx(context, R.dimen.side_trigger_margin_bottom)
        return triggerButton!!
    }

    abstract fun createTriggerButton(context: Context, listener: SideTriggerListener): SideTriggerButton

    override fun onViewShown(contentView: View) {
        mTriggerButtonPresenter.get().attachView(contentView as SideTriggerButtonView)
    }

    override fun animateHide(contentView: View, onTransactionFinish: () -> Unit) {
        mTriggerButtonPresenter.get().detachView(contentView as SideTriggerButtonView)
        // Called immediately after detaching, so hiding completes at once.
        onTransactionFinish()
    }

    override fun onDismissed() {

    }
}
