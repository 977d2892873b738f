/*
 * Extends PresenterView2 with calls to show the reset page, show a message and hide progress.
 */
package com.fenranor.panther.ui.main.findpassword;

import com.fenranor.panther.ui.PresenterView2;

public interface FindPasswordView extends PresenterView2 {
    void  showResetPage();
    void  showMessage(String err);
    void hideProgress();
}
