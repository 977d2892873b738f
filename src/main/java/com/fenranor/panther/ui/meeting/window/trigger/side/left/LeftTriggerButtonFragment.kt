/*
 * Supplies the left-hand trigger button to the shared SideTriggerButtonFragment by overriding its
 * factory so that it builds a LeftTriggerButtonView.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side.left

import android.content.Context
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButton
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButtonFragment
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerListener

class LeftTriggerButtonFragment : SideTriggerButtonFragment() {
    /**
     * Each call builds a new view and passes the given listener straight to its constructor.
     */
    override fun createTriggerButton(context: Context, delegate: SideTriggerListener): SideTriggerButton {
        return LeftTriggerButtonView(context, delegate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
