/*
 * Registration states: in progress, succeeded, or failed.
 */
package com.fenranor.panther.model.app.login;

public enum RegisterState {
    /**
     * 注册中
     */
    REGISTER_ING,

    /**
     * 注册成功
     */
    REGISTER_SUCCESS,

    /**
     * 注册失败
     */
    REGISTER_FAIL
}
