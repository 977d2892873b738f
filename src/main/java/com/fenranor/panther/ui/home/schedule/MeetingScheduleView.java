package com.fenranor.panther.ui.home.schedule;

import com.fenranor.api.dto.MeetingCMCC;
import com.fenranor.panther.model.schedule.Schedule;
import com.fenranor.panther.ui.PresenterView2;

import java.util.List;

/**
 * Meeting schedule screen. setScheduleView hands it a ScheduleView; the day list, collected list,
 * calendar marks, meeting code and password are driven from outside.
 */
public interface MeetingScheduleView extends PresenterView2 {
    void setDelegate(ScheduleView schedule);
    void updateSchedule(Schedule schedule);
    void showMembers(List<? extends MeetingCMCC.JoinMemberDto> members);
    void refreshDayList(boolean updateDetail);
    void showMeetingCode(String meetingCode);

    void refreshCalendarMarks();

    void refreshCollectList();

    void showMeetingPassword(String password);
}
