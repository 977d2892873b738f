/*
 * View contract for the settings screen; adds nothing to PresenterView2.
 */
package com.fenranor.panther.ui.meeting.window.setting;

import com.fenranor.panther.ui.PresenterView2;

public interface SettingView extends PresenterView2 {

}
