/*
 * Four plain enum values, declared in the order INIT, FETCHING, SUCCESS, FAIL, which is also their
 * ordinal order.
 */
package com.fenranor.panther.model.meeting;

/**
 * 会中数据加载状态值
 */
public enum MeetingLoadState {
    INIT,
    FETCHING,
    SUCCESS,
    FAIL
}
