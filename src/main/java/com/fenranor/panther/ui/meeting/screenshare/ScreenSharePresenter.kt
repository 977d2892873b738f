package com.fenranor.panther.ui.meeting.screenshare

import android.content.Context
import android.content.Intent
import com.fenranor.panther.R
import com.fenranor.panther.model.app.mda.HALInfo
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.MeetingType
import com.fenranor.panther.module.meeting.NetworkMonitor
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.mda.MdaCallback
import com.fenranor.panther.service.sharing.SipIntentService
import com.fenranor.panther.ui.AbstractPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Publishing side of a screen share: hands the screen capture grant to the sharing service and
 * shows the share state, the network level and the panel's input sources.
 */
class ScreenSharePresenter(
    private val mContext: Context,
    private val mScreenShareService: SipIntentService,
    private val mMeetingInfo: MeetingInfo,
    mUserInfo: UserSessionState,
    private val mNetworkAvailableObservable: Observable<Boolean>,
    private val mNetworkWifiLevelObservable: Observable<Int>,
    private val mNetInfo: NetworkMonitor,
    private val mHalInfo: HALInfo,
    mMdaService: MdaCallback
) : AbstractPresenter<ScreenShareView>() {

    private var view: ScreenShareView? = null

    override fun onViewAttached(view: ScreenShareView) {
        this.view = view
        subscribeTo(mMeetingInfo.observeMeetingState().observeOn(AndroidSchedulers.mainThread())) {
            view.setSharing(it == MeetingType.ScreenShareStarter)
        }
        subscribeTo(mNetworkWifiLevelObservable.observeOn(AndroidSchedulers.mainThread())) {
            view.showNetworkLevel(it)
        }
        subscribeTo(mNetworkAvailableObservable.observeOn(AndroidSchedulers.mainThread())) { available ->
            if (!available) view.showMessage(mContext.getString(R.string.text_net_error))
        }
        subscribeTo(mHalInfo.observeInputSources.observeOn(AndroidSchedulers.mainThread())) {
            view.showInputSources(it)
        }
    }

    override fun onViewDetached(view: ScreenShareView) {
        this.view = null
    }

    /**
     * The grant is null when the user refused the screen capture; the meeting then goes back to
     * video. Without a network nothing is shared either.
     */
    fun startSharing(data: Intent?) {
        val shared = data != null && mNetInfo.isNetworkAvailable()
        if (shared) {
            mScreenShareService.handleIntent(data!!)
        } else {
            mMeetingInfo.meetingState = MeetingType.Video
        }
        view?.onShareResult(shared, mNetInfo.getNetworkType())
    }
}
