package com.fenranor.panther.ui.home.schedule;

import com.fenranor.api.dto.MeetingCMCC;
import com.fenranor.panther.model.schedule.Schedule;
import com.fenranor.panther.ui.PresenterView2;

import java.util.List;

/**
 * Meeting schedule screen. setScheduleView hands it a ScheduleView; loading, error, empty and
 * toast states are driven from outside.
 */
public interface MeetingScheduleView extends PresenterView2 {
    void setDelegate(ScheduleView schedule);
    void updateSchedule(Schedule schedule);
    void showMembers(List<? extends MeetingCMCC.JoinMemberDto> members);
    void setLoading(boolean loading);
    void showError(String message);

    void showEmpty();

    void refresh();

    void showToast(String message);
}
