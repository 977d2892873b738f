/*
 * Right-side variant of SideTriggerWindow. It reports a bottom-end gravity and builds a
 * RightTriggerButtonView as its button. The context and the lazily provided presenter pass
 * unchanged to the base window.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side.right

import android.content.Context
import android.view.Gravity
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButton
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButtonView
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerListener
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerWindow
import dagger.Lazy

class RightTriggerButtonManager(
    context: Context,
    mTriggerButtonPresenter: Lazy<PresenterView<SideTriggerButtonView>>
) : SideTriggerWindow(context, mTriggerButtonPresenter) {
    /**
     * END rather than RIGHT follows layout direction, so in right-to-left layouts this resolves to
     * the bottom-left corner instead of the bottom-right.
     */
    override val windowGravity: Int get() = Gravity.END or Gravity.BOTTOM

    override fun createTriggerButton(context: Context, delegate: SideTriggerListener): SideTriggerButton {
        return RightTriggerButtonView(context, delegate)
    }
}
