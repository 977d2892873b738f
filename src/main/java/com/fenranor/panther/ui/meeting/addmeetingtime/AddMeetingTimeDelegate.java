package com.fenranor.panther.ui.meeting.addmeetingtime;

/**
 * 添加会议时间的回调
 */
public interface AddMeetingTimeDelegate {

    /**
     * 选择时间
     * @param minutes 分钟数
     */
    void onTimeSelected(final int minutes);

    /**
     * 确定
     */
    void onConfirm();
}
