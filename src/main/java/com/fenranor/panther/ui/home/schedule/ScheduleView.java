package com.fenranor.panther.ui.home.schedule;

import com.haibin.calendarview.Calendar;
import com.fenranor.panther.model.action.SubscribePresetInfo;
import com.fenranor.panther.model.schedule.Schedule;
import com.fenranor.panther.ui.home.call.contact.ContactItem;

import java.util.HashMap;
import java.util.List;

/**
 * Schedule queries and edits. fetchMeetingsByMonth is void, unlike the getters, so the caller
 * gets no list back from it.
 */
public interface ScheduleView {
    List<Schedule> getMeetingsByDay(int year, int month, int day);
    void fetchMeetingsByMonth(int year,int month);
    void toggleCollected(Schedule schedule);
    void addMeetingMembers(Schedule schedule, List<? extends ContactItem> selected);
    void setFilter(SubscribePresetInfo info);

    HashMap<String, Calendar> getCalendarMarks(int year, int month);

    List<Schedule> getCollectedMeetingsByDay(int year, int month, int day);

    void loadScheduleDetail(Schedule schedule);
    /**
     * Deletes by meeting id rather than by Schedule instance.
     */
    void deleteMeetingById(String meetingId);

    boolean isCurrentUser(String userId);
}
