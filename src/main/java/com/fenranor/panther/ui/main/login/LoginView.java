package com.fenranor.panther.ui.main.login;

import com.fenranor.panther.ui.PresenterView2;

/**
 * Login screen view contract; adds login, toast and error display to PresenterView2.
 */
public interface LoginView extends PresenterView2 {

    /**
     * 登陆
     */
    void login(final String username, final String password);

    /**
     * 显示土司
     */
    void showToast(final String msg);

    /** 显示错误信息
     * @param msg the msg
     */
    void showError(String msg);
}
