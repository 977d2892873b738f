/*
 * Three modes whose declaration order fixes their ordinals: STATIC 0, SCROLL 1, SPEAKER 2.
 */
package com.fenranor.panther.module.viewmode;

/**
 * 会议界面显示模式
 */
public enum ViewMode {
  STATIC, SCROLL, SPEAKER
}
