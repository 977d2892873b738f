/*
 * Presents the add-time menu: it feeds the view the meeting's running duration and handles the
 * view's delegate callbacks. On attach it registers itself as delegate and subscribes to duration
 * updates delivered on the main thread. onConfirm stamps the UI state's last active time, and
 * onTimeSelected hands the minutes to LayoutService.setPage.
 */
package com.fenranor.panther.ui.meeting.addmeetingtime

import android.content.Context
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.subscription.MeetingUiState
import com.fenranor.panther.service.layout.LayoutService
import com.fenranor.panther.ui.AbstractPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

class AddMeetingTimePresenter(context: Context,
                                 private val meetingInfo: MeetingInfo,
                                 private val menuInfo: MeetingUiState,
                                 private val meetingStateService: LayoutService) : AbstractPresenter<AddMeetingTimeView>(), AddMeetingTimeDelegate {

    override fun onViewAttached(preView: AddMeetingTimeView) {
        preView.setAddMeetingTimeDelegate(this)
        // duration arrives in seconds and is shown as hours and minutes
        subscribeTo(meetingInfo.observeMeetingDuration()
            .observeOn(AndroidSchedulers.mainThread())) {
            // For example, 3725 seconds gives hour 1, and the remaining 125 seconds give minute 2.
            // With %2d both are padded with spaces to width 2, giving " 1h 2m".
            val hour = it / 3600
            val minute = (it - hour * 3600) / 60
            preView.showTime(String.format(Locale.CHINA, "%2dh%2dm", hour, minute))
        }
    }

    override fun onViewDetached(preView: AddMeetingTimeView) {

    }

    override fun onConfirm() {
        // Each touch on the menu refreshes this timestamp through the view's listeners.
        menuInfo.setLastActiveTime(System.currentTimeMillis())
    }

    override fun onTimeSelected(minute: Int) {
        meetingStateService.setPage(minute)
    }

}
