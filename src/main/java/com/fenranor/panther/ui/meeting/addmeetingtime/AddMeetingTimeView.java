/*
 * Adds to PresenterView2 a time display and a setter for the delegate that receives selections.
 */
package com.fenranor.panther.ui.meeting.addmeetingtime;

import com.fenranor.panther.ui.PresenterView2;

public interface AddMeetingTimeView extends PresenterView2 {

    /**
     * 显示时间
     * @param time 时间内容
     */
    void showTime(final String time);

    void setAddMeetingTimeDelegate(final AddMeetingTimeDelegate delegate);

}
