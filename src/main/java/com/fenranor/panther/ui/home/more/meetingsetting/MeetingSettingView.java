/*
 * Marker view contract for meeting settings; it adds no methods beyond PresenterView2.
 */
package com.fenranor.panther.ui.home.more.meetingsetting;

import com.fenranor.panther.ui.PresenterView2;

public interface MeetingSettingView extends PresenterView2 {
}
