/*
 * Single-method hook through which a confirm view reports confirmation.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.account;

public interface ConfirmCallback {
    void onConfirm();
}
