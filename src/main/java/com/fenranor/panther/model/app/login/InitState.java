/*
 * Three initialization states: not started, in progress, and finished.
 */
package com.fenranor.panther.model.app.login;

public enum InitState {
    /**
     * 未初始化
     */
    UN_INIT,

    /**
     * 初始化中
     */
    INIT_ING,

    /**
     * 已初始化
     */
    INIT
}
