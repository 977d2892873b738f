/*
 * Defines the meeting-control view contract, adding one method that shows a bitmap.
 */
package com.fenranor.panther.ui.meeting.window.meetingcontrol;

import android.graphics.Bitmap;

import com.fenranor.panther.ui.PresenterView2;

public interface MeetingControlView extends PresenterView2 {
    void showImage(Bitmap bitmap);
}
