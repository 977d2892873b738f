/*
 * The callback the view-mode UI uses to request a layout or to close.
 */
package com.fenranor.panther.ui.meeting.window.viewModel;

import com.fenranor.panther.module.viewmode.ViewMode;
import com.fenranor.panther.module.viewmode.VenueInfo;

import java.util.ArrayList;

/**
 * 视图模式更改回调
 */
public interface ViewModeDelegate {

    /**
     * A single call carries the mode together with the uid, fullscreen flag, stream number and
     * venue list.
     */
    void showLayout(ViewMode mode, String uid, boolean fullscreen, int stream, ArrayList<VenueInfo> venus);

    void close();
}
