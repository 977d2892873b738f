package com.fenranor.panther.ui.home.schedule;

import com.haibin.calendarview.Calendar;
import com.fenranor.panther.model.action.SubscribePresetInfo;
import com.fenranor.panther.model.schedule.Schedule;
import com.fenranor.panther.ui.home.call.contact.ContactItem;

import java.util.HashMap;
import java.util.List;

/**
 * Schedule queries and edits. getMeetingsByMonth is void, unlike the other getters, so the caller
 * gets no list back from it.
 */
public interface ScheduleView {
    List<Schedule> getMeetingsByRange(int start, int end, int size);
    void getMeetingsByMonth(int year,int month);
    void addMeeting(Schedule schedule);
    void addMeetingMembers(Schedule schedule, List<? extends ContactItem> selected);
    void setFilter(SubscribePresetInfo info);

    HashMap<String, Calendar> getCalendarMarks(int year, int month);

    List<Schedule> getMeetingsByDate(int year, int month, int day);

    void removeMeeting(Schedule schedule);
    /**
     * Deletes by code number rather than by Schedule instance.
     */
    void deleteMeetingById(String codeNumber);

    boolean isValid(String meetingId);
}
