package com.fenranor.panther.module.meetingstate;

public enum MeetingState {
  /**
   * 会议的未开始状态
   */
  IDLE,

  /**
   * 正在入会
   */
  JOINING_MEETING,

  /**
   * 正在会议中
   */
  IN_MEETING,

  /**
   * 正在离开会议中
   */
  LEAVING_MEETING,

  /**
   * 已断开会议
   */
  LOST,

  /**
   * 正在由断开会议向入会等状态重连
   */
  RECONNECTING,
}
