package com.fenranor.panther.util;

/**
 * 处理结果
 */
public enum ProcessResult {
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 处理中
     */
    PROCESSING,
    /**
     * 失败
     */
    FAIL,
}
