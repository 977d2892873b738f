/*
 * Delivers a chosen ScreenLayout back to whichever object was set as delegate.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.layout;

import com.fenranor.panther.module.color.ScreenLayout;

public interface ScreenModeCallback {
    void onResult(ScreenLayout mode);
}
