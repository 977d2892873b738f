/*
 * View contract for local video: shows a user name and sets whether the video is mirrored.
 */
package com.fenranor.panther.ui.meeting.localvideo;

import com.fenranor.panther.ui.PresenterView2;

public interface LocalVideoView extends PresenterView2 {

    void showUserName(String name);

    void setVideoMirrored(boolean mirrored);

}
