/*
 * Audio settings display taking a delay, a volume and an AudioCallback delegate.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.audio;

import com.fenranor.panther.ui.PresenterView2;

public interface AudioView extends PresenterView2 {
    void setDelegate(AudioCallback callback);
    void setDelay(long value);
    void setVolume(int volume);
}
