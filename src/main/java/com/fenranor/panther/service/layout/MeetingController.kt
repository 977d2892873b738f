/*
 * Turns meeting-control actions into requests on the meeting engine and reports any failure to the
 * user. Each request method reads the meeting id from the shared MeetingInfo, wraps a DTO in a
 * RequestTargetDto with operateType "0", and passes a callback that treats code 200 as success and
 * sends any other code to handleError. Only the mute and lock callbacks write their result back
 * into MeetingInfo. startScreenShare and startVideo change meetingState locally and do not call
 * the meeting engine. updateLayout builds the largest request, turning an indexed venue list into
 * subscriber entries plus a Gson-serialized restore payload that records which members belong to
 * which channel.
 */
package com.fenranor.panther.service.layout

import android.content.Context
import com.google.gson.Gson
import com.maxhub.logger.Logger
import com.fenranor.api.dto.MeetingCMCC.ChoosenDevice
import com.fenranor.api.dto.MeetingCMCC.IndexChoosenDevice
import com.fenranor.api.dto.MeetingCMCC.IndexDevice
import com.fenranor.api.dto.MeetingCMCC.LockMeetingDto
import com.fenranor.api.dto.MeetingCMCC.MemberIdentify
import com.fenranor.api.dto.MeetingCMCC.MultiScreenSettingRestore
import com.fenranor.api.dto.MeetingCMCC.MuteMeetingDto
import com.fenranor.api.dto.MeetingCMCC.ProlongMeetingDto
import com.fenranor.api.dto.MeetingCMCC.ReInviteSubscribersDto
import com.fenranor.api.dto.MeetingCMCC.RecordMeetingDto
import com.fenranor.api.dto.MeetingCMCC.ReinviteSubscriberDto
import com.fenranor.api.dto.MeetingCMCC.RequestTargetDto
import com.fenranor.api.dto.MeetingCMCC.SetAuditDto
import com.fenranor.api.dto.MeetingCMCC.SetRollCallDto
import com.fenranor.api.dto.MeetingCMCC.SetSpeakDto
import com.fenranor.api.dto.MeetingCMCC.SubscriberDto
import com.fenranor.api.dto.MeetingCMCC.SwitchMeetingDto
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.MeetingType
import com.fenranor.panther.module.viewmode.VenueInfo
import com.fenranor.panther.module.viewmode.ViewMode
import com.fenranor.panther.service.BaseService
import com.fenranor.panther.service.app.login.LoginCallback
import com.fenranor.panther.service.factory.call.CallListener
import com.fenranor.panther.sip.callback.SipEngineWrapper
import com.fenranor.panther.ui.widgets.ToastManager
import java.util.concurrent.ScheduledExecutorService

/**
 * Implements LayoutService on top of BaseService: the two executors go straight to the base class,
 * while the context, meeting info, engines and the call and login callbacks are kept for building
 * requests and handling errors.
 */
class MeetingController(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    private val mMeetingInfo: MeetingInfo,
    private val mSipEngine: SipEngineWrapper,
    private val mMeetingEngine: IMeetingEngine,
    private val mMeetingControlService: CallListener,
    private val mLoginService: LoginCallback
) : BaseService(serviceThread, workerThread), LayoutService {

    override fun startServices() {

    }

    override fun stopServices(exitCode: Int) {

    }

    fun startScreenShare() {
        // Only meetingState changes here; no SIP or meeting-engine request is sent.
        mMeetingInfo.meetingState = MeetingType.ScreenShareStarter
    }

    fun startVideo() {
        // Sharing on the current callId is stopped before meetingState becomes Video.
        mSipEngine.stopSharing(mMeetingInfo.callId)
        mMeetingInfo.meetingState = MeetingType.Video
    }

    fun setCloudRecord(isStart: Boolean) {
        Logger.log("toggleCloudRecordState isStart:$isStart")
        val recordMeetingDto = RecordMeetingDto().apply {
            meetingId = mMeetingInfo.meetingId
            record = isStart
        }
        val params = RequestTargetDto<RecordMeetingDto>().apply {
            target = recordMeetingDto
            operateType = "0"
        }
        // Recording state is not stored in mMeetingInfo when the request succeeds; the callback
        // only reports failures.
        mMeetingEngine.recordMeeting(params) { code, msg, data ->
            Logger.log("recordMeeting code:$code, msg:$msg, data:$data")
            if (code != 200) {
                handleError(code, msg)
            }
        }
    }

    /**
     * Sends a meeting-wide mute request carrying isMute for the current meeting id.
     */
    override fun setLocked(isMute: Boolean) {
        Logger.logFormat("muteAllAudio isMute:$isMute, meetingId:${mMeetingInfo.meetingId}")
        val muteMeetingDto = MuteMeetingDto().apply {
            meetingId = mMeetingInfo.meetingId
            mute = isMute
        }
        val params = RequestTargetDto<MuteMeetingDto>().apply {
            target = muteMeetingDto
            operateType = "0"
        }
        mMeetingEngine.muteMeeting(params) { code, msg, data ->
            Logger.log("muteAllAudio isMute:$isMute, code:$code, msg:$msg, data:$data")
            // isMeetingMuted changes only after the engine answers 200, so on failure it keeps its
            // previous value.
            if (code == 200) {
                mMeetingInfo.isMeetingMuted = isMute
            } else {
                handleError(code, msg)
            }
        }
    }

    /**
     * Sends a lock request carrying isLock for the current meeting id.
     */
    override fun setAutoLayout(isLock: Boolean) {
        Logger.logFormat("lockMeeting isLock:$isLock")
        val lockMeetingDto = LockMeetingDto().apply {
            meetingId = mMeetingInfo.meetingId
            lock = isLock
        }
        val params = RequestTargetDto<LockMeetingDto>().apply {
            target = lockMeetingDto
            operateType = "0"
        }
        mMeetingEngine.lockMeeting(params) { code, msg, data ->
            Logger.log("lockMeeting isLock:$isLock, code:$code, msg:$msg, data:$data")
            if (code == 200) {
                // As with mute, isMeetingLocked is updated only on success.
                mMeetingInfo.isMeetingLocked = isLock
            } else {
                handleError(code, msg)
            }
        }
    }

    /**
     * Sends a setHost request with the uid passed as a string, without numeric conversion.
     */
    override fun removeSpeaker(uid: String) {
        // The uid goes into serialNo unchanged, so a non-numeric uid reaches the engine as it is.
        val params = MemberIdentify().apply {
            serialNo = uid
            operateType = "0"
        }
        mMeetingEngine.setHost(params) { code, msg, data ->
            Logger.log("setHost code:$code, msg:$msg, data:$data")
            if (code != 200) {
                handleError(code, msg)
            }
        }
    }

    /**
     * Sends a setAudit request with the attend flag. Unlike setSpeaker, this request carries no
     * meeting id, only the member serial number.
     */
    override fun setMuted(uid: String, isAttend: Boolean) {
        Logger.log("setAttend uid:$uid, isAttend:$isAttend")
        val setAuditDto = SetAuditDto().apply {
            // toLong() throws NumberFormatException for a uid such as "abc", so no request is sent
            // in that case.
            serialNo = uid.toLong()
            attend = isAttend
        }
        val params = RequestTargetDto<SetAuditDto>().apply {
            target = setAuditDto
            operateType = "0"
        }
        mMeetingEngine.setAudit(params) { code, msg, data ->
            Logger.log("enableAudit code:$code, msg:$msg, data:$data")
            if (code != 200) {
                handleError(code, msg)
            }
        }
    }

    /**
     * Sends a roll-call request for one member, identified by the meeting id and the numeric uid.
     */
    override fun setSpeaker(uid: String, isRollCall: Boolean) {
        Logger.log("setRollCall uid:$uid, isRollCall:$isRollCall")
        val setRollCallDto = SetRollCallDto().apply {
            meetingId = mMeetingInfo.meetingId
            serialNo = uid.toLong()
            rollCall = isRollCall
        }
        val params = RequestTargetDto<SetRollCallDto>().apply {
            target = setRollCallDto
            operateType = "0"
        }
        mMeetingEngine.setRollCall(params) { code, msg, data ->
            Logger.log("rollingCall code:$code, msg:$msg, data:$data")
            if (code != 200) {
                handleError(code, msg)
            }
        }
    }

    /**
     * Sends a setSpeaker request whose speak flag is openAudio. As in setMuted, a non-numeric uid
     * throws before the request is built.
     */
    override fun setPinned(uid: String, openAudio: Boolean) {
        Logger.log("openOtherAudio uid:$uid, openAudio:$openAudio")
        val setSpeakDto = SetSpeakDto().apply {
            serialNo = uid.toLong()
            speak = openAudio
        }
        val params = RequestTargetDto<SetSpeakDto>().apply {
            target = setSpeakDto
            operateType = "0"
        }
        mMeetingEngine.setSpeaker(params) { code, msg, data ->
            Logger.log("openOtherAudio code:$code, msg:$msg, data:$data")
            if (code != 200) {
                handleError(code, msg)
            }
        }
    }

    /**
     * Sends a kickOutMember request with the uid passed as a string, without numeric conversion.
     */
    override fun hideName(uid: String) {
        Logger.logFormat("removeParticipant uid:$uid")
        val params = MemberIdentify().apply {
            // The uid is passed as a string, like in removeSpeaker.
            serialNo = uid
            operateType = "0"
        }
        mMeetingEngine.kickOutMember(params) { code, msg, data ->
            Logger.log("removeParticipant code:$code, msg:$msg, data:$data")
            if (code != 200) {
                handleError(code, msg)
            }
        }
    }

    /**
     * Asks the engine to prolong the meeting by time minutes. The value is widened to Long and not
     * range-checked, so zero or a negative number is sent as it is.
     */
    override fun setPage(time: Int) {
        Logger.log("extendMeetingDuration time:$time")
        val prolongMeetingDto = ProlongMeetingDto().apply {
            meetingId = mMeetingInfo.meetingId
            minute = time.toLong()
        }
        val params = RequestTargetDto<ProlongMeetingDto>().apply {
            target = prolongMeetingDto
            operateType = "0"
        }
        mMeetingEngine.prolongMeeting(params) { code, msg, data ->
            Logger.log("expandTime code:$code, msg:$msg, data:$data")
            if (code != 200) {
                handleError(code, msg)
            }
        }
    }

    /**
     * Reinvites one member by numeric serial number, with volte fixed to false.
     */
    override fun showName(uid: String) {
        Logger.log("reinviteParticipant uid:$uid")
        val reinviteSubscriberDto = ReinviteSubscriberDto().apply {
            meetingId = mMeetingInfo.meetingId
            serialNo = uid.toLong()
            volte = false
        }
        val params = RequestTargetDto<ReinviteSubscriberDto>().apply {
            target = reinviteSubscriberDto
            operateType = "0"
        }
        mMeetingEngine.reinviteSubscriber(params) { code, msg, data ->
            Logger.log("reInvite code:$code, msg:$msg, data:$data")
            if (code != 200) {
                handleError(code, msg)
            }
        }
    }

    /**
     * Reinvites all members. The request carries only the meeting id.
     */
    override fun refresh() {
        Logger.log("inviteAll")
        val reInviteSubscribersDto = ReInviteSubscribersDto().apply {
            meetingId = mMeetingInfo.meetingId
        }
        val params = RequestTargetDto<ReInviteSubscribersDto>().apply {
            target = reInviteSubscribersDto
            operateType = "0"
        }
        mMeetingEngine.reinviteSubscribers(params) { code, msg, data ->
            Logger.log("reInviteAll code:$code, msg:$msg, data:$data")
            if (code != 200) {
                handleError(code, msg)
            }
        }
    }

    /**
     * Each non-null venue with at least one member becomes one channel. Its position in venueList
     * decides the channel index, so a null or empty slot leaves a gap instead of shifting later
     * venues.
     */
    override fun updateLayout(
        viewMode: ViewMode,
        viewLayoutType: String,
        isVoiceControl: Boolean,
        interval: Int,
        venueList: ArrayList<VenueInfo?>
    ) {
        Logger.log("setViewMode viewMode:$viewMode, type:$viewLayoutType，isVoiceControl:$isVoiceControl, interval:$interval")
        // Logs how many members each non-null venue holds before the request is built.
        venueList.forEachIndexed { index, venue ->
            if (venue != null) {
                Logger.log("index = $index, size = ${venue.list?.size}")
            }
        }
        val params = SwitchMeetingDto().apply {
            imgType = viewLayoutType
            meetingId = mMeetingInfo.meetingId
        }
        // The restore object repeats imgType and screenType so that the serialized payload carries
        // the same layout settings as the request.
        val restore = MultiScreenSettingRestore<Any>().apply {
            imgType = viewLayoutType
        }

        // Voice control takes priority: when it is on, viewMode is ignored for screenType.
        if (isVoiceControl) {
            params.screenType = "voice"
            restore.screenType = "voice"
        } else {
            // For a viewMode other than these three, screenType stays unset on both objects.
            when (viewMode) {
                ViewMode.STATIC -> {
                    params.screenType = "static"
                    restore.screenType = "static"
                }
                ViewMode.SPEAKER -> {
                    params.screenType = "speaker"
                    restore.screenType = "speaker"
                }
                ViewMode.SCROLL -> {
                    params.screenType = "scroll"
                    restore.screenType = "scroll"
                }
            }
        }

        // subscribers gets one entry per used venue. devices gets the matching ChoosenDevice or
        // IndexChoosenDevice, so the list holds mixed types.
        val subscribers = arrayListOf<SubscriberDto>()
        val devices = arrayListOf<Any>()
        venueList.forEachIndexed { index, venue ->
            if (venue == null) return@forEachIndexed
            // 取第一个member
            if (venue.list.isNotEmpty()) {
                val aMember = venue.list[0]

                val subscriber = SubscriberDto().apply {
                    // Subscriber indices are 1-based. For example, a venue at list position 2
                    // gives index 3 here, index 3 on a ChoosenDevice, and scrollindex 3 on each
                    // IndexDevice.
                    this.index = index + 1
                    this.assist = false
                    this.mainPicture = false
                    // Every member's callId is listed, with a null callId becoming "".
                    this.displayCallIds = arrayListOf<String>().apply {
                        venue.list?.forEach {
                            add(it.callId ?: "")
                        }
                    }
                    // Name and deviceId come from the first member only, even when the venue holds
                    // several members.
                    this.deviceName = aMember.name
                    this.deviceId = aMember.deviceId
                }
                subscribers.add(subscriber)
                // 静态模式使用 ChoosenDevice，其他模式使用 IndexChoosenDevice
                if (viewMode == ViewMode.STATIC) {
                    // In static mode only the first member of each venue is recorded, marked as
                    // chosen and not as the main picture.
                    val chooseDevice = ChoosenDevice().apply {
                        deviceId = aMember.deviceId
                        meetingCallId = aMember.callId
                        depName = aMember.depName
                        sipNo = aMember.sipNo
                        choosen = true
                        this.index = index + 1
                        mainPicture = false
                    }
                    devices.add(chooseDevice)
                } else {
                    val indexChooseDevice = IndexChoosenDevice().apply {
                        // This index is 0-based and stored as a string. The same venue at position
                        // 2 gives "2" here but 3 elsewhere.
                        this.index = index.toString()
                        val indexDevices = arrayListOf<IndexDevice>()
                        venue.list?.forEach {
                            // One IndexDevice is built for every member in the venue, and each one
                            // shares the venue's 1-based scrollindex.
                            IndexDevice().apply {
                                deviceId = it.deviceId
                                deviceName = it.name
                                meetingCallId = it.callId
                                scrollindex = index + 1
                                sipNo = it.sipNo
                            }.run {
                                indexDevices.add(this)
                            }
                        }
                        indexChoosenItems = indexDevices
                    }
                    devices.add(indexChooseDevice)
                }
            }
        }
        params.subscribers = subscribers

        // 人员与通道的对应关系序列化到 restore 字段
        restore.devices = devices
        // Serialization happens after devices is filled. Changes made to restore after this line
        // would not reach the request, because params.restore holds only the JSON string.
        val restoreJson = Gson().toJson(restore)
        params.restore = restoreJson
        val target = RequestTargetDto<SwitchMeetingDto>().apply {
            operateType = "0"
            this.target = params
        }
        // Success needs no local update; a non-200 code is reported through handleError.
        mMeetingEngine.switchMeeting(target) { code, msg, data ->
            Logger.log("setVideoLayout code:$code, msg:$msg, data:$data")
            if (code != 200) {
                handleError(code, msg)
            }
        }
    }

    /**
     * Shared failure handler for every request callback in this class. It decides between a forced
     * logout and a plain toast.
     */
    private fun handleError(code: Int, msg: String) {
        // Code 10403 triggers the logout path and shows the tip_login_invalid string instead of
        // the server message.
        if (code == 10403) {
            // The call is ended only when AppHolder.appInjector is non-null. The logout and the
            // toast happen in either case.
            if (AppHolder.appInjector != null) {
                mMeetingControlService.endCall()
            }
            mLoginService.logout()
            val tipMsg = mContext.getString(R.string.tip_login_invalid)
            ToastManager.showWithIcon(mContext, tipMsg)
        } else {
            // Any other non-200 code shows the engine's message text as given.
            ToastManager.showWithIcon(mContext, msg)
        }
    }
}
