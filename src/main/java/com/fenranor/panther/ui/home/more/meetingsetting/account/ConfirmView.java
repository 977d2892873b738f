package com.fenranor.panther.ui.home.more.meetingsetting.account;

import com.fenranor.panther.ui.PresenterView2;

/**
 * Confirmation view. showAccount displays the account, showName displays the name, and confirmation
 * returns via ConfirmCallback.
 */
public interface ConfirmView extends PresenterView2 {
    void setDelegate(ConfirmCallback callback);
    void showAccount(String account);
    void showName(String name);
}
