/*
 * Left trigger button that differs from SideTriggerButton only in the drawable it reports.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side.left

import android.content.Context
import com.fenranor.panther.R
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButton
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerListener

class LeftTriggerButtonView(context: Context, delegate: SideTriggerListener) : SideTriggerButton(context, delegate) {
    /**
     * The getter runs on every read and always returns the ic_trigger_left resource id.
     */
    override val sideTriggerResId: Int get() {
        return R.drawable.ic_trigger_left
    }
}
