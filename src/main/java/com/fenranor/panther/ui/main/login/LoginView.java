package com.fenranor.panther.ui.main.login;

import com.fenranor.panther.ui.PresenterView2;

/**
 * Login screen view contract; adds filling of the account and password fields to PresenterView2.
 */
public interface LoginView extends PresenterView2 {

    /**
     * Fills the account and password fields.
     */
    void showCredentials(final String username, final String password);

    /**
     * Fills the password field.
     */
    void showPassword(final String password);

    /** Fills the account field.
     * @param account the account
     */
    void showAccount(String account);
}
