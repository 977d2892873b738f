package com.fenranor.panther.model.meeting;

/**
 * 处于会中的状态
 */
public enum MeetingType {

    /**
     * 视屏中
     */
    Video,
    /**
     * 白板中
     */
    Whiteboard,

    /**
     * 屏幕推流
     */
    ScreenShareStarter,

    /**
     * 屏幕拉流
     */
    ScreenShareSubscriber
}
