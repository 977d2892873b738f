/*
 * General settings display with four enable flags (speaker, camera, mic, record), an auto-save
 * flag and a VenueNameInfo to show. setCallback registers the GeneralCallback it reports to.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.general;

import com.fenranor.panther.module.color.VenueNameInfo;
import com.fenranor.panther.ui.PresenterView2;

public interface GeneralView extends PresenterView2 {
    void setAutoSave(boolean isAutoSave);
    void setSpeakerEnabled(boolean enabled);
    void setCameraEnabled(boolean enabled);
    void setMicEnabled(boolean enabled);
    void setRecordEnabled(boolean enabled);
    void setGeneralInfo(VenueNameInfo info);
    void setCallback(GeneralCallback callback);
}
