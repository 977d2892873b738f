/*
 * Hook an audio settings view calls to mute, unmute or reset.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.audio;

public interface AudioCallback {
    void onMute();
    void onUnmute();
    void onReset();
}
