/*
 * Screen layout setting display. setScreenMode shows a ScreenLayout, and the ScreenModeCallback
 * delegate receives the result.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.layout;

import com.fenranor.panther.module.color.ScreenLayout;
import com.fenranor.panther.ui.PresenterView2;

public interface ScreenModeView extends PresenterView2 {
    void setScreenMode(ScreenLayout mode);
    void setDelegate(ScreenModeCallback callback);
}
