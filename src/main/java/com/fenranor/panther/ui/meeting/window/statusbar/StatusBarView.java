/*
 * View contract for the meeting status bar, letting the presenter toggle the recording, publish
 * and screen-share indicators and set the title, subtitle, member count and publish status.
 */
package com.fenranor.panther.ui.meeting.window.statusbar;

import com.fenranor.panther.ui.PresenterView2;

public interface StatusBarView extends PresenterView2 {
    //录播可见
    void setRecordingVisible(boolean visible);
    //发布可见
    void setPublishVisible(boolean visible);
    //共享可见
    void setScreenShareVisible(boolean visible);
    //会议名称
    void setTitle(String meetingName);
    //屏幕名称
    void setSubtitle(String screenName);
    //显示多个人
    void setMemberCount(String originalleft);
    //录播发布的状态
    void setPublishStatusText(String text);
}
