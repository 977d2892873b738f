/*
 * Two layouts for a single screen, differing in whether one or two streams are shown.
 */
package com.fenranor.panther.module.color;

public enum ScreenLayout {
  /**
   * 单屏单流布局
   */
  SINGLE_SCREEN_SINGLE_FLOW,

  /**
   * 单屏双流布局
   */
  SINGLE_SCREEN_DOUBLE_FLOW,
}
