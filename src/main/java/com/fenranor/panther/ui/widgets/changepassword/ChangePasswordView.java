package com.fenranor.panther.ui.widgets.changepassword;

import com.fenranor.panther.ui.PresenterView2;

public interface ChangePasswordView extends PresenterView2 {

    void onCountdownFinished();

    void showCountdown(String text);

    /**
     * Takes no arguments, so it carries no text, unlike showCountdown.
     */
    void onCountdownStarted();
}
