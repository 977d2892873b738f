package com.fenranor.panther.ui.meeting.window.main;

/**
 * Meeting state the main view reads back once given this delegate through setDelegate.
 */
public interface MainViewDelegate {
    boolean isAudioEnabled();
    boolean isVideoEnabled();
    boolean isScreenSharing();
    boolean isInMeeting();
    void onViewReady();
}
