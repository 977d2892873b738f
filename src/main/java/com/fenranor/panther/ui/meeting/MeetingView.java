package com.fenranor.panther.ui.meeting;

import com.fenranor.panther.ui.PresenterView2;

/**
 * 基础会议功能
 */
public interface MeetingView extends PresenterView2 {
    /**
     * 显示/隐藏会议菜单
     */
    void showMeetingMenu(boolean isShow);

    /**
     * 显示/隐藏媒体质量窗口
     */
    void showMediaQuality(boolean isShow);

    /**
     * 显示/隐藏举手气泡
     */
    void showHandsUpBubble(boolean isShow);

    /**
     * 显示/隐藏拨号键盘
     */
    void showKeyboard(boolean isShow);

    /**
     * 显示/隐藏会中呼叫
     * @param isShow 状态
     */
    void showInMeetingCall(boolean isShow);

    /**
     * 显示/隐藏本地视频
     */
    void showLocalVideo(boolean isShow);

    /**
     * 显示视频画面
     */
    void showVideo();

    /**
     * 显示/隐藏底部菜单
     * @param visible true 显示 false 隐藏
     */
    void setMenuVisible(boolean visible);

    /**
     * 显示/隐藏视图模式
     * @param isShow 状态
     */
    void showViewMode(boolean isShow);

    /**
     * 显示屏幕共享
     * @param isPublisher true 发送方 false 接收方
     */
    void showScreenShare(boolean isPublisher);

    /**
     * 显示/隐藏会中设置
     */
    void showInMeetingSetting(boolean isShow);
}
