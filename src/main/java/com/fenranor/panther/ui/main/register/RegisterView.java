/*
 * View contract for the registration screen, adding a register action.
 */
package com.fenranor.panther.ui.main.register;

import com.fenranor.panther.ui.PresenterView2;

public interface RegisterView extends PresenterView2 {

    /**
     * 注册
     */
    void register();
}
