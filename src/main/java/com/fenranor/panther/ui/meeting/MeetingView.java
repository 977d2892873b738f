package com.fenranor.panther.ui.meeting;

import com.fenranor.panther.ui.PresenterView2;

/**
 * 基础会议功能
 */
public interface MeetingView extends PresenterView2 {
    /**
     * 改变声音状态
     */
    void setAudioMuted(boolean isAudioMuted);

    /**
     * 改变视频截要的状态
     */
    void setVideoEnabled(boolean isVideoEnabled);

    /**
     * 改变共享状态
     */
    void setScreenSharing(boolean isScreenSharing);

    /**
     * 显示/隐藏聊天
     */
    void setChatVisible(boolean status);

    /**
     * 显示/隐藏参会列表
     * @param status 状态
     */
    void setParticipantsVisible(boolean status);

    /**
     * 显示/隐藏会议录制
     */
    void setRecording(boolean status);

    /**
     * 屏幕点击消失在将此方法
     */
    void dismissMenu();

    /**
     * 显示/隐藏底部菜单
     * @param visible true 显示 false 隐藏
     */
    void setMenuVisible(boolean visible);

    /**
     * 会议/锁定
     * @param isLocked 会议锁定状态
     */
    void setLocked(boolean isLocked);

    /**
     * 扬声器修改
     * @param isSpeakerMode 扬声器模式
     */
    void setSpeakerMode(boolean isSpeakerMode);

    /**
     * 改变设备摄像头使用状态
     */
    void setCameraEnabled(boolean isCameraEnabled);
}
