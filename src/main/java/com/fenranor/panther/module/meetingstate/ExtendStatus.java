package com.fenranor.panther.module.meetingstate;

/**
 * 会议时长延长状态
 */
public enum ExtendStatus {
  /**
   * 会议未延长
   */
  IDLE,
  /**
   * 正在延长会议
   */
  EXTENDING,
  /**
   * 会议延长成功
   */
  EXTENDED
}
