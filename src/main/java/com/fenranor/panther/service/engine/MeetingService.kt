/*
 * Keeps the shared MeetingInfo in step with the server for the current conference. When a
 * conference id appears and no meeting id is stored yet, it asks the engine for the meeting id,
 * then for the meeting details, points the engine's event stream at the returned wsUrl and copies
 * the details and members into MeetingInfo. After that it handles engine events as a
 * MeetingEventListener, and by event state it refreshes members or duration, sets the cloud
 * recording flag, shows join and leave toasts, or leaves the meeting. Any of its engine requests
 * answered with code 10403 ends the call and logs the user out.
 */
package com.fenranor.panther.service.engine

import android.content.Context
import com.google.gson.Gson
import com.maxhub.logger.Logger
import com.fenranor.api.dto.MeetingCMCC
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine
import com.fenranor.panther.lib.maxme.meeting.MeetingEventListener
import com.fenranor.panther.model.meeting.LocalMediaToggles
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.MeetingMember
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.module.network.RecordingState
import com.fenranor.panther.service.RxService
import com.fenranor.panther.service.app.login.LoginCallback
import com.fenranor.panther.service.factory.call.CallListener
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.util.AnalyticsHelper
import com.fenranor.panther.util.DateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import java.util.concurrent.ScheduledExecutorService

class MeetingService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        mContext: Context,
        mMeetingInfo: MeetingInfo,
        mMeetingEngine: IMeetingEngine,
        mUserInfo: UserSessionState,
        mMeetingConfig: LocalMediaToggles,
        mCloudRecordInfo: RecordingState,
        mMeetingControlService: CallListener,
        mLoginService: LoginCallback
) : RxService(serviceThread, workerThread), EngineService, MeetingEventListener {

    private val context = mContext
    private val meetingInfo = mMeetingInfo
    private val meetingEngine = mMeetingEngine
    private val userInfo = mUserInfo
    private val cloudRecordInfo = mCloudRecordInfo
    private val meetingControlService = mMeetingControlService
    private val loginService = mLoginService

    override fun startServices() {
        // Registration is undone in stopServices, which only removes this listener.
        meetingEngine.addListener(this)

        subscribe(meetingInfo.observeConfId().observeOn(AndroidSchedulers.mainThread()),
                { confId: String ->
                    Logger.info("confId = $confId, meetingId = ${meetingInfo.meetingId}")
                    // The meetingId == 0L check limits the lookup to when no meeting id is stored;
                    // once applyMeetingDetail sets one, later confId emissions are only logged. An
                    // empty confId is ignored.
                    if (confId.isNotEmpty() && meetingInfo.meetingId == 0L) fetchMeetingId(confId)
                })
    }

    override fun stopServices(exitCode: Int) {

        meetingEngine.removeListener(this)
    }

    /**
     * First step of the lookup chain. A 200 reply's data is taken as the meeting id string and
     * passed to fetchMeetingDetails. Other codes go to handleLoginError, which acts only on 10403.
     */
    private fun fetchMeetingId(confId: String) {

        val getMeetingIdDto = MeetingCMCC.GetMeetingIdDto()

        getMeetingIdDto.confId = confId
        getMeetingIdDto.type = 0

        meetingEngine.getMeetingId(getMeetingIdDto) { code, msg, data ->
            Logger.info("updateMeetingInfo code:$code, msg:$msg, data:$data")
            if (code == 200) fetchMeetingDetails(data)
            else {
                // error
                handleLoginError(code, msg)
            }
        }

    }

    private fun fetchMeetingDetails(meetingId: String) {
        val meetingIdentify = MeetingCMCC.MeetingIdentify()

        meetingIdentify.id = meetingId
        meetingIdentify.operateType = 0

        meetingEngine.getMeetingDetails(meetingIdentify) { code, msg, data ->
            Logger.info("getDetails code:$code, msg:$msg")
            Logger.debug("getDetails code:$code, msg:$msg, data:$data")
            if (code == 200) {

                // Parsing and applying share one try block, so malformed data or an exception
                // inside applyMeetingDetail leaves setInMeeting untouched; the failure is only
                // logged and reported.
                try {
                    val detail = Gson().fromJson(data, MeetingCMCC.GetMeetingInfoResult::class.java)
                    // Runs before applyMeetingDetail, so the engine is pointed at wsUrl even if
                    // applying the details then throws.
                    updateEngineUrl(detail)

                    applyMeetingDetail(detail)
                    userInfo.setInMeeting(true)
                } catch (e: Exception) {
                    Logger.error("parse error for $data")
                    AnalyticsHelper.recordCustomException(e)
                }
            } else {
                // error
                handleLoginError(code, msg)
                // Only a non-200 reply marks the user as out of the meeting; a parse failure above
                // does not.
                userInfo.setInMeeting(false)
            }
        }

    }

    /**
     * Overwrites the MeetingInfo fields from the server reply. Start and end times are parsed with
     * the pattern yyyy-MM-dd HH:mm:ss. The member list is rebuilt from memberList and replaces the
     * old one outright rather than being merged.
     */
    fun applyMeetingDetail(detail: MeetingCMCC.GetMeetingInfoResult) {
        meetingInfo.meetingId = detail.id
        meetingInfo.setPassword(detail.password)
        meetingInfo.isMeetingLocked = detail.lock
        meetingInfo.isMeetingMuted = detail.mute
        meetingInfo.setUnusedHostId(detail.hostId)
        meetingInfo.setUnusedCountDown(detail.countDown)
        meetingInfo.setUnusedLive(detail.live)
        meetingInfo.setUnusedRecord(detail.record)
        meetingInfo.setUnusedMode(detail.mode)
        meetingInfo.setUnusedStatus(detail.status)
        meetingInfo.setUnusedVoiceMode(detail.voiceMode)
        meetingInfo.localName = detail.wsUrl
        meetingInfo.setUnusedType(detail.type)
        meetingInfo.startTime = DateUtils.parseToMillis(detail.startTime, "yyyy-MM-dd HH:mm:ss")
        meetingInfo.setUnusedNumber(DateUtils.parseToMillis(detail.endTime, "yyyy-MM-dd HH:mm:ss"))
        meetingInfo.setMeetingDuration(detail.duration)

        val meetingMembers = arrayListOf<MeetingMember>()
        detail.memberList.forEach { joinMember ->
            val isSelf = joinMember.deviceId == userInfo.getAuthInfo().userName
            // The role argument is 2 for the member whose deviceId equals hostId and 3 for every
            // other member. With hostId A and members A and B, they get 2 and 3. A null userId
            // becomes an empty string.
            val member = MeetingMember(
                    joinMember.name, joinMember.userId ?: "", joinMember.deviceId, joinMember.serialNo, joinMember.meetingCallId,
                    joinMember.voice, isSelf, if (joinMember.deviceId == detail.hostId) 2 else 3, joinMember.rollCall, 0L,
                    joinMember.status, joinMember.attended, joinMember.depName
            )

            if (isSelf) {
                meetingInfo.activeMember = member
                meetingInfo.isSelfHost = member.deviceId == detail.hostId
            }
            meetingMembers.add(member)
        }
        meetingInfo.members = meetingMembers
    }

    private fun updateEngineUrl(detail: MeetingCMCC.GetMeetingInfoResult) {
        val serverIp = detail.wsUrl
        // Hands detail.wsUrl to the engine as the address to observe events from; nothing here
        // checks that it is non-empty.
        meetingEngine.observeEvents(serverIp)
    }

    /**
     * Re-fetches the details for the stored meetingId but copies only the duration and the member
     * list. Other MeetingInfo fields and the engine URL stay as applyMeetingDetail left them.
     */
    private fun refreshMeetingMembers() {
        val meetingIdentify = MeetingCMCC.MeetingIdentify()

        meetingIdentify.id = meetingInfo.meetingId.toString()
        meetingIdentify.operateType = 0

        meetingEngine.getMeetingDetails(meetingIdentify) { code, msg, data ->
            Logger.info("updateMeetingMembers code:$code, msg:$msg")
            Logger.debug("updateMeetingMembers code:$code, msg:$msg, data:$data")
            if (code == 200) {

                try {
                    val detail = Gson().fromJson<MeetingCMCC.GetMeetingInfoResult>(data, MeetingCMCC.GetMeetingInfoResult::class.java)

                    meetingInfo.setMeetingDuration(detail.duration)

                    val meetingMembers = arrayListOf<MeetingMember>()
                    detail.memberList.forEach { joinMember ->
                        val isSelf = joinMember.userId == userInfo.getAuthInfo().userId
                        val member = MeetingMember(
                                joinMember.name, joinMember.userId ?: "", joinMember.deviceId, joinMember.serialNo, joinMember.meetingCallId,
                                joinMember.voice, isSelf, if (joinMember.deviceId == detail.hostId) 2 else 3, joinMember.rollCall, 0L,
                                joinMember.status, joinMember.attended, joinMember.depName
                        )

                        if (isSelf) {
                            meetingInfo.activeMember = member
                            meetingInfo.isSelfHost = member.deviceId == detail.hostId
                        }
                        meetingMembers.add(member)
                    }
                    meetingInfo.members = meetingMembers
                } catch (e: Exception) {
                    Logger.error("parse error for $data")
                    AnalyticsHelper.recordCustomException(e)
                }

            } else {
                // error
                handleLoginError(code, msg)
            }
        }
    }

    /**
     * Sends the same request as refreshMeetingMembers but copies only the duration.
     */
    private fun refreshDuration() {
        val meetingIdentify = MeetingCMCC.MeetingIdentify()

        meetingIdentify.id = meetingInfo.meetingId.toString()
        meetingIdentify.operateType = 0

        meetingEngine.getMeetingDetails(meetingIdentify) { code, msg, data ->
            Logger.info("updateMeetingDuration code:$code, msg:$msg")
            Logger.debug("updateMeetingDuration code:$code, msg:$msg, data:$data")
            if (code == 200) {

                try {
                    val detail = Gson().fromJson(data, MeetingCMCC.GetMeetingInfoResult::class.java)

                    meetingInfo.setMeetingDuration(detail.duration)

                } catch (e: Exception) {
                    Logger.error("parse error for $data")
                    AnalyticsHelper.recordCustomException(e)
                }

            } else {
                // error
                handleLoginError(code, msg)
            }
        }
    }

    /**
     * Expects a JSON object with state and meeting_id keys. Unparsable text or a missing key
     * throws into the catch below, so such an event is only logged and reported.
     */
    override fun onEvent(ev: String) {
        try {
            val jsonEvent = JSONObject(ev)
            val state = jsonEvent.get("state")
            val meetingId = jsonEvent.get("meeting_id")

            Logger.info("event state = $state meetingId = $meetingId")
            // Without an injector the event is dropped before any state is handled.
            if (AppHolder.appInjector == null) {
                return
            }
            // ignore events that belong to another meeting
            AppHolder.appInjector?.getMeetingInfo()?.let {
                // An event is dropped when its meeting_id does not equal the string form of the
                // current meeting id. If getMeetingInfo returns null, the check is skipped and the
                // event is handled.
                if (meetingId != it.meetingId.toString()) {
                    Logger.info("onEvnet meetingId is diffent")
                    return
                }
            }

            // State 10 carries member changes in extendData, 11 leaves the meeting, 15, 16 and 23
            // re-fetch members, 17 sets the recording flag and 20 re-fetches only the duration.
            // Any other state is ignored.
            if (state == 10) {
                handleMemberEvents(jsonEvent)
            } else if (state == 11) {

                // Falls back to meeting id 0L when no injector or meeting info is available.
                meetingControlService.leaveMeeting(
                        AppHolder.appInjector?.getMeetingInfo()?.meetingId ?: 0L, CallListener.Mode.NORMAL)

            } else if (state == 15) {
                refreshMeetingMembers()

            } else if (state == 16) {
                refreshMeetingMembers()

            } else if (state == 17) { // 云端录制开关
                // getBoolean throws if extendData is absent or not a boolean, and the outer catch
                // absorbs that.
                val isRecording = jsonEvent.getBoolean("extendData")
                cloudRecordInfo.setRecording(isRecording)

            } else if (state == 20) {

                refreshDuration()

            } else if (state == 23) {
                refreshMeetingMembers()

            }
        } catch (e: Exception) {
            Logger.error("onEvent parse error for $ev")
            AnalyticsHelper.recordCustomException(e)
        }
    }

    /**
     * extendData must be an array of objects, each with state, device_id and device_name. A
     * malformed entry throws out to the catch in onEvent, so the entries after it in the same
     * event are not processed.
     */
    private fun handleMemberEvents(jsonEvent: JSONObject) {
        val extendData = jsonEvent.getJSONArray("extendData")
        val length = extendData.length()

        for (i in 0 until length) {
            val jsonData = extendData.getJSONObject(i)
            val memberState = jsonData.getInt("state")
            val deviceId = jsonData.getString("device_id")
            val deviceName = jsonData.getString("device_name")

            Logger.info("event memberState = $memberState, deviceId = ${deviceId} selfUserId = ${meetingInfo.activeMember?.userId}")

            // If the local device leaves, the meeting is left in NORMAL mode. Other members leaving
            // or joining only show a toast, and the local device joining shows nothing.
            if (memberState == 3) { // 成员离开
                // Members are compared by deviceId. If activeMember is null, no deviceId matches,
                // so every leave shows a toast and every join shows one too.
                if (deviceId == meetingInfo.activeMember?.deviceId) {
                    meetingControlService.leaveMeeting(
                            AppHolder.appInjector?.getMeetingInfo()?.meetingId ?: 0L, CallListener.Mode.NORMAL)
                } else {
                    ToastManager.showShort(context, context.getString(R.string.member_leave_meeting, deviceName))
                }
            } else if (memberState == 0) { // 成员加入
                if (deviceId != meetingInfo.activeMember?.deviceId) {
                    ToastManager.showShort(context, context.getString(R.string.member_join_meeting, deviceName))
                }
            }
        }
    }

    override fun onResult(code: Int, msg: String, data: String) {
    }

    /**
     * Only code 10403 does anything. The call is ended when an injector exists, and logout and the
     * toast run either way. Other codes get only the caller's log line.
     */
    private fun handleLoginError(code: Int, msg: String) {
        if (code == 10403) {
            if (AppHolder.appInjector != null) {
                meetingControlService.endCall()
            }
            loginService.logout()
            ToastManager.showWithIcon(context, context.getString(R.string.tip_login_invalid))
        }
    }
}
