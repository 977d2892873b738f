/*
 * Callback for meeting events: either a bare event name, or a result carrying a code, name and
 * status.
 */
package com.fenranor.panther.lib.maxme.meeting;

public interface MeetingEventListener {
    void onEvent(String eventName);

    void onResult(int eventCode, String eventName, String eventStatus);
}
