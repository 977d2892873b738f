/*
 * Lets the main view query meeting state and report that it is ready.
 */
package com.fenranor.panther.ui.meeting.window.main;

public interface MainViewDelegate {
    boolean isAudioEnabled();
    boolean isSelfHost();
    boolean isScreenSharing();
    boolean isRecording();
    void onViewReady();
}
