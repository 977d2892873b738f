/*
 * Actions a general meeting settings screen reports: five on/off switches, and one save that
 * carries venue name, color, font size text and label.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.general;

import com.fenranor.panther.module.color.ColorItem;

public interface GeneralCallback {
    void setEnabled(boolean enabled);
    void setMuted(boolean muted);
    void setVideoEnabled(boolean enabled);
    void setAutoJoin(boolean enabled);
    void setNotify(boolean enabled);
    void saveMeetingSetting(String venueName, ColorItem color, String fontSize, String label);
}
