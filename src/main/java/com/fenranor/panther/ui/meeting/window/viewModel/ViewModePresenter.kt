/*
 * Connects the view-mode view to meeting data and services. On attach it becomes the view's
 * delegate, starts the view in STATIC mode and shows the meeting's members. The view then calls
 * back through ViewModeDelegate. showLayout forwards the chosen mode, venue type, voice-control
 * flag, interval and venues to LayoutService, and close clears the view-mode flag in
 * MeetingUiState. Detaching does nothing here.
 */
package com.fenranor.panther.ui.meeting.window.viewModel

import android.content.Context
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.subscription.MeetingUiState
import com.fenranor.panther.module.viewmode.VenueInfo
import com.fenranor.panther.module.viewmode.ViewMode
import com.fenranor.panther.service.layout.LayoutService
import com.fenranor.panther.ui.AbstractPresenter

internal class ViewModePresenter(
    mContext: Context,
    private val mMeetingInfo: MeetingInfo,
    /**
     * 布局管理类
     */
    private val mMeetingStateService: LayoutService,
    /**
     * 会中UI状态控制类
     */
    private val mMenuInfo: MeetingUiState
) : AbstractPresenter<ViewModeView>(), ViewModeDelegate {

    override fun onViewAttached(view: ViewModeView) {
        view.apply {
            setDelegate(this@ViewModePresenter)
            // Every attach starts from STATIC, so a mode picked before the fragment paused is not
            // restored on resume.
            setViewMode(ViewMode.STATIC)
            showParticipants(mMeetingInfo.members)
        }
    }

    override fun onViewDetached(view: ViewModeView) {

    }

    override fun showLayout(viewMode: ViewMode, venueType: String, isVoiceControl: Boolean, interval: Int, venueList: ArrayList<VenueInfo>) {
        mMeetingStateService.updateLayout(viewMode, venueType, isVoiceControl, interval, venueList)
    }

    override fun close() {
        mMenuInfo.setViewModeShow(false)
    }
}
