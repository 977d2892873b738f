/*
 * Per-item schedule list events: click, subscribe again, delete and collect, each passing the
 * Schedule concerned.
 */
package com.fenranor.panther.ui.home.schedule.scheduleadapter;

import com.fenranor.panther.model.schedule.Schedule;

public interface ScheduleItemListener {
    void onItemClick(Schedule item);
    void onItemSubscribeAgain(Schedule item);
    void onItemDelete(Schedule item);
    void onItemCollect(Schedule item);
}
