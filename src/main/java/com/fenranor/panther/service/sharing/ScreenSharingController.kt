/*
 * Connects share requests and the SIP engine's sharing callbacks to MeetingInfo. The controller
 * registers as a sharing listener on start and unregisters on stop. handleIntent passes the media
 * projection data to the engine and starts sharing on the current call. The callbacks then update
 * the meeting state, with isSelfSpeaking marking that a start of own sharing is pending.
 */
package com.fenranor.panther.service.sharing

import android.content.Intent

import com.maxhub.logger.Logger
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.MeetingType
import com.fenranor.panther.service.BaseService
import com.fenranor.panther.sip.callback.SharingListener
import com.fenranor.panther.sip.callback.SipEngineWrapper

import java.util.concurrent.ScheduledExecutorService

/**
 * Handles share requests and their results.
 */
class ScreenSharingController(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mSipEngine: SipEngineWrapper,
    private val mMeetingInfo: MeetingInfo
) : BaseService(serviceThread, workerThread), SipIntentService,
    SharingListener {

    override fun startServices() {
        mSipEngine.addSharingListener(this)
    }

    override fun stopServices(exitCode: Int) {
        mSipEngine.removeSharingListener(this)
    }

    override fun handleIntent(data: Intent) {
        // This flag is set before sharing starts, so an onSharingStop arriving while the start is
        // pending does not reset the state to Video.
        mMeetingInfo.isSelfSpeaking = true
        mSipEngine.setMediaProjectionData(data)
        mSipEngine.startSharing(mMeetingInfo.callId)
    }


    // SharingListener


    override fun onOtherSharing(callId: String) {
        Logger.verbose("onOtherSharing $callId")
        mMeetingInfo.meetingState = MeetingType.ScreenShareSubscriber
    }

    /**
     * Any result ends the pending start. A nonzero code, such as 1, falls back to Video, while 0
     * leaves the state unchanged.
     */
    override fun onSharingResult(sharing: Boolean, code: Int, msg: String) {
        Logger.verbose("onSharingResult, isPrepareSharing ${mMeetingInfo.isSelfSpeaking}")
        mMeetingInfo.isSelfSpeaking = false
        if (code != 0) {
            mMeetingInfo.meetingState = MeetingType.Video
        }
    }

    override fun onSharingStop() {
        Logger.verbose("onSharingStop, isPrepareSharing ${mMeetingInfo.isSelfSpeaking}")
        if (!mMeetingInfo.isSelfSpeaking) {
            mMeetingInfo.meetingState = MeetingType.Video
        }
    }
}
