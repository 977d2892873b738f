/*
 * Keeps the call engine in step with the local camera, microphone and speaker flags and the
 * venue-name state. startServices subscribes to the toggle flags, the in-meeting flag and the
 * venue-name state, each observed on the main thread, and forwards every change to mSipEngine for
 * mMeetingInfo.callId. It also sets the video parameters once from mMediaConfig. The toggle
 * methods only flip flags in mConfig and show a toast, so reaching the engine depends on these
 * subscriptions.
 */
package com.fenranor.panther.service.f.e

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.model.meeting.LocalMediaToggles
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.media.FpsParser
import com.fenranor.panther.media.MediaSettings
import com.fenranor.panther.media.ResolutionParser
import com.fenranor.panther.module.color.FontSizeCodeMapper
import com.fenranor.panther.module.color.PositionCodeMapper
import com.fenranor.panther.module.color.VenueNameState
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.sip.callback.SipEngineWrapper
import com.fenranor.panther.service.RxService
import com.fenranor.panther.ui.widgets.ToastManager
import com.tencent.bugly.nativecrashreport2.Call
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ScheduledExecutorService

internal class MeetingMediaService(
    val context: Context,
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mConfig: LocalMediaToggles,
    private val mSipEngine: SipEngineWrapper,
    private val mMeetingInfo: MeetingInfo,
    private val mMediaConfig: MediaSettings,
    private val mGeneralSettingInfo: VenueNameState,
    private val mUserInfo: UserSessionState
) : RxService(serviceThread, workerThread), MeetingMediaControl {

    override fun startServices() {
        // Outside a meeting a new camera value is only logged. It reaches the engine later,
        // through the in-meeting subscription below.
        subscribe(mConfig.observeLocalVideoEnabled().observeOn(AndroidSchedulers.mainThread())) { cameraEnable ->
            Logger.i("update local video $cameraEnable, isInMeeting: ${mUserInfo.isInMeeting()}")
            if (mUserInfo.isInMeeting()) {
                runOnBackground {
                    mSipEngine.setCameraEnabled(mMeetingInfo.callId, cameraEnable)
                }
            }
        }

        // Uses the same gating as the camera flag: microphone changes go to the engine only while
        // isInMeeting is true.
        subscribe(mConfig.observeAudioEnabled().observeOn(AndroidSchedulers.mainThread())) { audioEnable ->
            Logger.i("update local audio $audioEnable, isInMeeting: ${mUserInfo.isInMeeting()}")
            if (mUserInfo.isInMeeting()) {
                runOnBackground {
                    mSipEngine.setMicrophoneEnabled(mMeetingInfo.callId, audioEnable)
                }
            }
        }

        // The per-flag subscriptions skip changes made outside a meeting, so on entering one all
        // three current flags are pushed together. An emission of false sends nothing.
        subscribe(mUserInfo.observeInMeeting().observeOn(AndroidSchedulers.mainThread())) {
            Logger.i("isInMeeting = $it")
            // 进入会议时将本地音频、视频的状态发送给服务器
            if (it) {
                runOnBackground {
                    mSipEngine.setCameraEnabled(mMeetingInfo.callId, mConfig.isLocalVideoEnabled)
                    mSipEngine.setMicrophoneEnabled(mMeetingInfo.callId, mConfig.isAudioEnabled)
                    mSipEngine.setSpeakerEnabled(mMeetingInfo.callId, mConfig.isSpeakerEnabled)
                }
            }
        }

        // A non-empty venue name builds a text overlay from the state's id, colour, font-size code
        // and position code, then adds it. An empty name removes the overlay with that same id.
        subscribe(mGeneralSettingInfo.observeVenueNameInfo().observeOn(AndroidSchedulers.mainThread())) {
            Logger.d("venueNameInfo change, name:" + it.venueName)
            if (it.venueName.isNotEmpty()) {
                val overlay = Call.TextOverlay().apply {
                    id = it.id
                    text = it.venueName
                    color = it.colorItem.value
                    bgColor = 0
                    fontSize = FontSizeCodeMapper.toFontSizeCode(it.fontSize)
                    position = PositionCodeMapper.toPositionCode(it.position)
                    fontFamily = ""
                }
                mSipEngine.addVideoOverlay(mMeetingInfo.callId, overlay)
            } else {
                mSipEngine.removeVideoOverlay(mMeetingInfo.callId, it.id)
            }
        }

        // Video parameters are read from mMediaConfig only here, at start. The parsed pair's first
        // and second values become the last two arguments of setVideoParam.
        val videoSize = ResolutionParser.parseResolution(this.mMediaConfig.getResolution())
        this.mSipEngine.setVideoParam(
            this.mMediaConfig.isEnabled(),
            FpsParser.toFrameRate(this.mMediaConfig.getFps()),
            videoSize.first,
            videoSize.second
        )
    }

    override fun stopServices(exitCode: Int) {
    }

    /**
     * The flag is read back after the flip to choose the toast. For example, true becomes false,
     * so the close-camera text is shown.
     */
    override fun toggleLocalVideoEnable() {
        runOnService {
            mConfig.isLocalVideoEnabled = !mConfig.isLocalVideoEnabled
            if (mConfig.isLocalVideoEnabled) {
                ToastManager.showShort(context, context.getString(R.string.text_you_open_camera))
            } else {
                ToastManager.showShort(context, context.getString(R.string.text_you_close_camera))
            }
        }
    }

    /**
     * Follows the same pattern as the camera toggle. For example, a false flag becomes true and
     * the cancel-mute text is shown.
     */
    override fun toggleLocalAudioEnable(isFromMemberView: Boolean) {
        runOnService {
            mConfig.isAudioEnabled = !mConfig.isAudioEnabled
            if (mConfig.isAudioEnabled) {
                ToastManager.showShort(context, context.getString(R.string.text_you_cancel_mute))
            } else {
                ToastManager.showShort(context, context.getString(R.string.text_you_mute))
            }
        }
    }
}
