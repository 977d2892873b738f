/*
 * A single callback with no arguments, so listeners learn only that something changed.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side;

public interface SideTriggerListener {
    void onSideTriggerChanged();
}
