/*
 * Left-side variant of SideTriggerWindow. It reports a bottom-start gravity and builds a
 * LeftTriggerButtonView as its button. The context and the lazily provided presenter pass
 * unchanged to the base window.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side.left

import android.content.Context
import android.view.Gravity
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButton
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButtonView
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerListener
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerWindow
import dagger.Lazy

class LeftTriggerButtonManager(
    context: Context,
    mTriggerButtonPresenter: Lazy<PresenterView<SideTriggerButtonView>>
) : SideTriggerWindow(context, mTriggerButtonPresenter) {
    /**
     * START rather than LEFT follows layout direction, so in right-to-left layouts this resolves
     * to the bottom-right corner instead of the bottom-left.
     */
    override val windowGravity: Int get() = Gravity.START or Gravity.BOTTOM

    override fun createTriggerButton(context: Context, delegate: SideTriggerListener): SideTriggerButton {
        return LeftTriggerButtonView(context, delegate)
    }
}
