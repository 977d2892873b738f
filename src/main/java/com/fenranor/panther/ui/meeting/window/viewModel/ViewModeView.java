/*
 * The view contract for switching view modes. The presenter sets the current ViewMode, supplies
 * the participant list and installs a ViewModeDelegate, whose interface offers showLayout and
 * close.
 */
package com.fenranor.panther.ui.meeting.window.viewModel;

import com.fenranor.panther.model.meeting.MeetingMember;
import com.fenranor.panther.module.viewmode.ViewMode;
import com.fenranor.panther.ui.PresenterView2;

import java.util.List;

/**
 * 视图模式切换接口
 */
public interface ViewModeView extends PresenterView2 {

    void setViewMode(ViewMode mode);

    /**
     * Receives a List of MeetingMember entries to display.
     */
    void showParticipants(List<MeetingMember> members);

    void setDelegate(ViewModeDelegate delegate);
}
