package com.fenranor.panther.model.app.login;

/**
 * 登录状态
 */
public enum LoginState {
    /**
     * 未登录
     */
    UN_LOGIN,

    /**
     * 登录中
     */
    LOGIN_ING,

    /**
     * 已登录
     */
    LOGIN
}
