package com.fenranor.panther.service.user.meetingschedule;

import com.fenranor.panther.service.ServiceLifecycle;

public interface MeetingScheduleListener extends ServiceLifecycle {
    /**
     * Updates are keyed by int year and month; cancel and refresh by string id.
     */
    void updateSchedule(int year, int month);
    void cancelSchedule(String targetId);
    void refreshSchedule(String targetId);
}
