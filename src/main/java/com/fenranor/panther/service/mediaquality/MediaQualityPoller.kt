/*
 * Reads media statistics from the SIP engine for the current call and publishes them, parsed as
 * MediaQuality, to the shared MediaQualitySource. The start and stop hooks do nothing, so the work
 * happens only when startMonitoring is called.
 */
package com.fenranor.panther.service.mediaquality

import android.content.Context
import com.google.gson.Gson
import com.maxhub.logger.Logger
import com.fenranor.panther.model.meeting.MediaQuality
import com.fenranor.panther.model.meeting.MediaQualitySource
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.service.BaseService
import com.fenranor.panther.sip.callback.SipEngineWrapper
import com.fenranor.panther.util.AnalyticsHelper
import java.util.concurrent.ScheduledExecutorService

class MediaQualityPoller(
        serviceThread: ScheduledExecutorService, workerThread: ScheduledExecutorService,
        mContext: Context,
        mMeetingInfo: MeetingInfo,
        mSipEngine: SipEngineWrapper,
        mMediaQualityInfo: MediaQualitySource
) : BaseService(serviceThread, workerThread), MediaQualityService {

    private val meetingInfo = mMeetingInfo
    private val sipEngine = mSipEngine
    private val mediaQualityInfo = mMediaQualityInfo

    override fun startServices() {
    }

    override fun stopServices(exitCode: Int) {
    }

    override fun startMonitoring() {
        // The job reads statistics for the callId stored at that moment, so it must run after
        // MeetingInfo holds the call.
        runOnBackground {
            val json = sipEngine.getMediaStatistics(meetingInfo.callId)
            // A null or empty reply posts nothing. A reply that fails to parse is logged and
            // reported, and the previous quality value is left in place.
            if (json != null && json.isNotEmpty()) {
                try {
                    val mediaQuality = Gson().fromJson(json, MediaQuality::class.java)
                    mediaQualityInfo.postMediaQuality(mediaQuality)
                } catch (e: Exception) {
                    Logger.error("parse error for $json")
                    AnalyticsHelper.recordCustomException(e)
                }
            }
        }
    }
}
