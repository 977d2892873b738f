/*
 * Extends PresenterView2 with calls to switch pages, show a message and hide progress.
 */
package com.fenranor.panther.ui.main;

import com.fenranor.panther.ui.PresenterView2;

public interface MainView extends PresenterView2 {
    void showMainPage();
    void showActivationPage();
    void  showLoginPage();
    void  showMessage(String err);
    void hideProgress();
}
