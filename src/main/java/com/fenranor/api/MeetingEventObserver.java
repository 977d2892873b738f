package com.fenranor.api;

/**
 * Meeting Event observer to receive reported events.
 */
public interface MeetingEventObserver {
    /**
     * Meeting event reporting callback.
     *
     * @param specificMeetingEvent String data of the meeting event reported.
     */
    public void onEvent(String specificMeetingEvent);
}
