package com.fenranor.panther.ui.widgets.changepassword;

import com.fenranor.panther.ui.PresenterView2;

public interface ChangePasswordView extends PresenterView2 {

    void showLoading();

    void showError(String msg);

    /**
     * Takes no arguments, so success carries no message, unlike showError.
     */
    void onPasswordChanged();
}
