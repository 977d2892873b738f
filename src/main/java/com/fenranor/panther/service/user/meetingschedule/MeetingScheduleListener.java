package com.fenranor.panther.service.user.meetingschedule;

import com.fenranor.panther.service.ServiceLifecycle;

public interface MeetingScheduleListener extends ServiceLifecycle {
    /**
     * Updates are keyed by int id and tag; cancel and delete by string id.
     */
    void updateSchedule(int id, int tag);
    void cancelSchedule(String targetId);
    void deleteSchedule(String targetId);
}
