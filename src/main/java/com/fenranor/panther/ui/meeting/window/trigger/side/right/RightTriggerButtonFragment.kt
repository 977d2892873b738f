/*
 * Supplies the right-hand trigger button to the shared SideTriggerButtonFragment by overriding its
 * factory so that it builds a RightTriggerButtonView.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side.right

import android.content.Context
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButton
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButtonFragment
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerListener

class RightTriggerButtonFragment : SideTriggerButtonFragment() {
    /**
     * Each call builds a new view and passes the given listener straight to its constructor.
     */
    override fun createTriggerButton(context: Context, delegate: SideTriggerListener): SideTriggerButton {
        return RightTriggerButtonView(context, delegate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
