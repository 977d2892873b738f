/*
 * Base view for a side trigger: it inflates the shared layout, gives the trigger the subclass's
 * background and sends each click to the listener passed in.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.fenranor.panther.R

/**
 * 侧边 Trigger Button
 */
abstract class SideTriggerButton(context: Context, delegate: SideTriggerListener) :
        RelativeLayout(context), SideTriggerButtonView {

    abstract val sideTriggerResId: Int

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_side_trigger_button, this, true)
        // This runs in the base constructor, before subclass properties are set, so
        // sideTriggerResId must not depend on them.
        findViewById<ImageButton>(R.id.trigger).setBackgroundResource(sideTriggerResId)
        findViewById<ImageButton>(R.id.trigger).setOnClickListener {
            delegate.onSideTriggerChanged()
        }
    }

    companion object

}
