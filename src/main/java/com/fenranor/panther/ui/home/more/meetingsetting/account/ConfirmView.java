package com.fenranor.panther.ui.home.more.meetingsetting.account;

import com.fenranor.panther.ui.PresenterView2;

/**
 * Confirmation view. showTip displays the account, showError displays a message, and confirmation
 * returns via ConfirmCallback.
 */
public interface ConfirmView extends PresenterView2 {
    void setDelegate(ConfirmCallback callback);
    void showTip(String account);
    void showError(String error);
}
