/*
 * View contract that shows or hides the layout panel for screen sharing.
 */
package com.fenranor.panther.ui.meeting.screenshare;

import com.fenranor.panther.ui.PresenterView2;

public interface ScreenShareControlView extends PresenterView2 {

    void showLayoutPanel();

    void hideLayoutPanel();

}
