/*
 * Sets the contract between the main meeting window and its presenter, on top of PresenterView2.
 * The presenter pushes display state in through the boolean and string setters. It registers its
 * click handlers as Kotlin Function0<Unit> callbacks, to be run when the matching control is used.
 * State flows back from view to presenter only through the delegate that setDelegate installs.
 */
package com.fenranor.panther.ui.meeting.window.main;

import com.fenranor.panther.ui.PresenterView2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface MainView extends PresenterView2 {
    /**
     * Rebuilds the menu; the in-meeting and joining states are always set together in one call.
     */
    void updateMenuItems(boolean isInMeeting, boolean isJoining);
    void setMeetingId(String meetingId);
    void setWhiteboardActive(boolean active);
    /**
     * Each listener setter takes a no-argument callback returning Unit, so a handler receives no
     * event data and must read any state it needs itself.
     */
    void setOnWhiteboardButtonClickListener(Function0<Unit> onWhiteboardButtonClickListener);
    void setOnShareButtonClickListener(Function0<Unit> onShareButtonClickListener);
    void setOnViewModeClickListener(Function0<Unit> onViewModeClickListener);
    void setVideoEnabled(boolean enabled);
    void setOnSettingClickListener(Function0<Unit> onSettingClickListener);
    void setHangUpListener(Function0<Unit> hangUpListener);
    void setOnCallClickListener(Function0<Unit> onCallClickListener);
    void setOnCloudRecordClicked(Function0<Unit> onCloudRecordClicked);
    void setOnKeyboardButtonClickListener(Function0<Unit> onKeyboardButtonClickListener);
    void setMediaQualityButtonClickListener(Function0<Unit> mediaQualityButtonClickListener);
    void setToggleAudioListener(Function0<Unit> toggleAudioListener);
    void setToggleVideoListener(Function0<Unit> toggleVideoListener);
    void setRecordingState(boolean isRecording);
    void showPassword(String password);
    /**
     * The view reads its audio, host, sharing and recording state back through this delegate.
     */
    void setDelegate(MainViewDelegate delegate);
    void setScreenShareActive(boolean active);
    void setAudioEnabled(boolean enabled);
}
