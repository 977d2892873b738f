/*
 * Runs the app's meeting lifecycle: it creates instant and scheduled public meetings through the
 * meeting engine, edits and collects scheduled ones, joins by placing a SIP call, starts the
 * meeting screen once a call connects, and tears it down on leave. The user state held in
 * mUserInfo is the shared state machine, moving from IDLE to JOINING_MEETING to IN_MEETING to
 * LEAVING_MEETING and back to IDLE. createMeeting and joinMeeting act only from IDLE, and endCall
 * is the single path back to IDLE after a meeting. Engine callbacks treat code 200 as success.
 * Every other code goes to handleErrorCode, which logs the user out on one specific code.
 */
package com.fenranor.panther.service.factory.call

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.maxhub.logger.Logger
import com.fenranor.api.dto.MeetingCMCC
import com.fenranor.api.dto.MeetingCMCC.CollectMeetingDto
import com.fenranor.api.dto.MeetingCMCC.CreatePublicMeetingDto
import com.fenranor.api.dto.MeetingCMCC.JoinUserDto
import com.fenranor.api.dto.MeetingCMCC.MeetingIdentify
import com.fenranor.api.dto.MeetingCMCC.PublicMeetingExtend
import com.fenranor.panther.MainApplication
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.dagger.injector.DispatchingInjectorHolder
import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine
import com.fenranor.panther.model.meeting.JoinHistoryRecord
import com.fenranor.panther.model.meeting.LocalMediaToggles
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.MeetingLoadState
import com.fenranor.panther.model.meeting.MeetingType
import com.fenranor.panther.model.action.ScheduleFetchState
import com.fenranor.panther.alert.text.AlertText
import com.fenranor.panther.call.CallManager
import com.fenranor.panther.module.meeting.NetworkMonitor
import com.fenranor.panther.module.meetingstate.ExtendStatus
import com.fenranor.panther.module.meetingstate.MeetingState
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.module.meetingstate.UserStateInfo
import com.fenranor.panther.model.schedule.Schedule
import com.fenranor.panther.service.ForegroundService
import com.fenranor.panther.service.RxService
import com.fenranor.panther.service.ServiceLauncher
import com.fenranor.panther.service.app.login.LoginCallback
import com.fenranor.panther.service.user.meetingschedule.MeetingScheduleListener
import com.fenranor.panther.sip.callback.SipEngineWrapper
import com.fenranor.panther.ui.home.call.contact.ContactItem
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.util.DateUtils
import com.fenranor.panther.util.ProcessResult
import com.fenranor.panther.util.message.MessageFormatter
import io.reactivex.Observable
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService

/**
 * The two executors go to RxService, which supplies runOnService and subscribe2. joinMeeting and
 * leaveMeeting do their state checks inside runOnService, while the other entry points run on the
 * caller's thread.
 */
class MeetingManager(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    private val mNetInfo: NetworkMonitor,
    private val mUserInfo: UserSessionState,
    private val mSipEngine: SipEngineWrapper,
    private val mMeetingEngine: IMeetingEngine,
    private val mSubscribeInfo: ScheduleFetchState,
    private val mScheduleService: MeetingScheduleListener,
    private val mServerConfig: AlertText,
    private val mCallInfo: CallManager,
    private val mNetworkAvailableObservable: Observable<Boolean>,
    private val mLoginService: LoginCallback
) : RxService(serviceThread, workerThread), CallListener {

    /**
     * Non-null only between startCallMeeting, which creates it and adds it to the application
     * injector, and endCall, which removes it and sets it back to null.
     */
    private var component: DispatchingInjectorHolder? = null

    // The camera and microphone states the last join asked for; the joined meeting starts with them.
    private var joinMediaToggles = LocalMediaToggles(true, true, true)

    /**
     * Sets the engine credentials once at start. It then re-sets them each time the token state
     * reports EXTENDED, so the engine keeps using the current access token. Event observation
     * restarts only when appInjector is non-null.
     */
    override fun startServices() {
        mMeetingEngine.setCredentials(mServerConfig.title, mUserInfo.getAuthInfo().accessToken)
        mUserInfo.observeTokenState().subscribe2 {
            if (it == ExtendStatus.EXTENDED) {
                mMeetingEngine.setCredentials(mServerConfig.title, mUserInfo.getAuthInfo().accessToken)
                AppHolder.appInjector?.run {
                    mMeetingEngine.observeEvents(meetingInfo.localName)
                }
            }
        }
    }

    override fun stopServices(exitCode: Int) {
    }

    override fun getPriority(): Int {
        return 750
    }

    /**
     * An instant meeting. If the network observable's first value is false, it toasts and returns
     * without touching the state. Outside IDLE the call does nothing beyond the log line.
     */
    override fun createMeeting(theme: String, content: String, duration: Int, participants: List<ContactItem>) {
        Logger.logFormat("create meeting, current state is ${mUserInfo.getUserState().state}")
        if (!mNetworkAvailableObservable.blockingFirst()) {
            ToastManager.showWithIcon(mContext, mContext.getString(R.string.text_net_error))
            return
        }

        if (mUserInfo.getUserState().state == MeetingState.IDLE) {
            Logger.logFormat("************************* will create meeting *************************")
            // The state moves to JOINING_MEETING before any request, so a second createMeeting or
            // joinMeeting during the request finds a state other than IDLE and is ignored.
            mUserInfo.setUserState(UserStateInfo(MeetingState.JOINING_MEETING))
            // A second check against mNetInfo. Any non-zero result puts the state back to IDLE
            // with errorCode -1.
            val err = checkNetwork()
            if (err == 0) {
                val dto = CreatePublicMeetingDto()
                dto.operateType = 0
                dto.theme = theme
                dto.content = content
                dto.duration = duration
                dto.startTime = DateUtils.instance.formatNow()
                dto.mode = "HD"
                // type 1 with the current time as startTime; the scheduled path in subscribeMeeting
                // sends type 0 and a caller-given time.
                dto.type = 1
                dto.extend = PublicMeetingExtend()
                dto.inviteHost = true
                val attendees = arrayListOf<JoinUserDto>()
                participants.forEach {
                    val joinUserDto = JoinUserDto()
                    // The contact's phone number is sent in the mobile field.
                    joinUserDto.mobile = it.mobile
                    joinUserDto.volte = false
                    attendees.add(joinUserDto)
                }
                dto.attendee = attendees

                // On 200 the participants and the returned meeting id are stored in mCallInfo, and
                // the state stays JOINING_MEETING. On any other code the state returns to IDLE
                // with the failure text plus the server message, and then handleErrorCode runs.
                mMeetingEngine.reservePublicMeeting(dto) { code, msg, data ->
                    Logger.log("createMeeting result code: $code msg: $msg data: $data")
                    if (code == 200) {
                        mCallInfo.setParticipants(participants)
                        mCallInfo.setMeetingId(data)
                    } else {
                        mUserInfo.setUserState(UserStateInfo(MeetingState.IDLE, errorCode = code, errorMsg = mContext.getString(R.string.create_meeting_fail) + "，" + msg))
                        handleErrorCode(code, msg)
                    }
                }
            } else {
                Logger.log("create meeting prepare error: $err")
                mUserInfo.setUserState(UserStateInfo(MeetingState.IDLE, errorCode = -1, errorMsg = mContext.getString(R.string.create_meeting_fail)))
            }
        }
    }

    /**
     * The network check runs on the caller's thread; the rest runs through runOnService. confId is
     * only logged, and the call itself always dials the fixed number below.
     */
    override fun joinMeeting(confId: String, isMuteCamera: Boolean, isMuteMicrophone: Boolean) {
        Logger.log("join meeting, confId: $confId")
        if (!mNetworkAvailableObservable.blockingFirst()) {
            ToastManager.showWithIcon(mContext, mContext.getString(R.string.text_net_error))
            return
        }

        runOnService {
            Logger.log("start join meeting, meetingCode: $confId, state: ${mUserInfo.getUserState()}")
            if (mUserInfo.getUserState().state == MeetingState.IDLE) {
                // The mute flags are inverted into on/off toggles. For example, joinMeeting(id,
                // true, false) stores LocalMediaToggles(false, true, true), with the camera off
                // and the microphone on.
                joinMediaToggles = LocalMediaToggles(!isMuteCamera, !isMuteMicrophone, true)
                // The true argument marks this as a join. startCallMeeting carries it forward as
                // isJoining, and buildMeetingInfo uses it to apply joinMediaToggles.
                mUserInfo.setUserState(UserStateInfo(MeetingState.JOINING_MEETING, true))
                val err = checkNetwork()
                if (err == 0) {
                    Logger.log("call 125339")
                    mSipEngine.makeCall("125339")
                } else {
                    mUserInfo.setUserState(UserStateInfo(MeetingState.IDLE, errorCode = -1, errorMsg = mContext.getString(R.string.join_meeting_fail)))
                }
            }
        }
    }

    /**
     * On 200 the data string is parsed with Gson into a JoinHistoryRecord, marked SUCCESS and
     * stored. On failure the stored history is left as it was, and only handleErrorCode runs.
     */
    override fun updateJoinHistory() {
        mMeetingEngine.getJoinHistory(MeetingIdentify()) { code, msg, data ->
            Logger.log("getJoinHistory code:$code, msg:$msg")
            if (code == 200) {
                mUserInfo.setJoinHistory(Gson().fromJson(data, JoinHistoryRecord::class.java).apply { type = MeetingLoadState.SUCCESS })
            } else {
                handleErrorCode(code, msg)
            }
        }
    }

    /**
     * Shared by createMeetingByCall and createMeetingNoConfId. buildMeetingInfo must run first,
     * because it reads isJoining from the current state, and the next steps overwrite that state.
     */
    private fun startCallMeeting(callId: String, confId: String = "") {
        val meetingInfo = buildMeetingInfo(callId, confId)
        // The interceptor casts mContext to MainApplication, so mContext must be the application
        // instance.
        ServiceLauncher.startMeeting(mContext, meetingInfo,
            interceptor = {
                component = DispatchingInjectorHolder()
                it.inject(component!!)
                (mContext as MainApplication).injector.addInjector(component!!)
            }
        )

        // The isJoining flag carries over into IN_MEETING rather than being reset.
        mUserInfo.setUserState(UserStateInfo(MeetingState.IN_MEETING, mUserInfo.getUserState().isJoining))

        // The SIP engine is told about the meeting only after the meeting screen and the state are
        // set up.
        mSipEngine.enterMeeting(callId)

        // 启动前台任务
        val intent = Intent()
        // endCall later sends stopAction to the same service, so every started meeting is paired
        // with a stop.
        intent.action = ForegroundService.startAction
        intent.setClassName(mContext.packageName, ForegroundService::class.java.name)
        mContext.startService(intent)
    }

    /**
     * When in a meeting, it always ends by calling endCall. The engine's endMeeting request is
     * sent first only when the user is host and the mode is DISMISS.
     */
    override fun leaveMeeting(meetingId: Long, type: CallListener.Mode) {
        Logger.logFormat("************************ will quit meeting, meetingId : $meetingId, type : $type ")
        runOnService {
            // When not in a meeting, endCall still runs, so local cleanup happens whatever state
            // the call finds.
            if (mUserInfo.isInMeeting()) {
                // 1.修改会议状态
                mUserInfo.setUserState(UserStateInfo(MeetingState.LEAVING_MEETING))
                // 2.发送退出会议消息
                val meetingComponent = AppHolder.appInjector
                // Counts as not host when appInjector or its meetingInfo is null.
                val isHost = meetingComponent?.run {
                    meetingInfo?.isSelfHost
                } ?: false
                if (isHost && type == CallListener.Mode.DISMISS) {
                    val meetingIdentify = MeetingIdentify()
                    meetingIdentify.id = meetingId.toString()
                    meetingIdentify.operateType = 0L
                    // endCall runs whatever code comes back, so a failed end request still leaves
                    // the meeting locally.
                    mMeetingEngine.endMeeting(meetingIdentify) { code, msg, data ->
                        Logger.log("endMeeting code:$code, msg:$msg, data:$data")
                        endCall()
                    }
                } else {
                    endCall()
                }
            } else {
                endCall()
            }
        }
    }

    private fun buildMeetingInfo(callId: String, confId: String): MeetingInfo {
        // confId is empty when the call has no conference id. A joined meeting starts with the
        // join's camera and microphone states; any other starts with all local media toggles on.
        return MeetingInfo(
            confId,
            0,
            callId,
            MeetingType.Video,
            if (mUserInfo.getUserState().isJoining) joinMediaToggles else LocalMediaToggles(true, true, true)
        )
    }

    /**
     * Returns 0 when available and 99997 otherwise. Callers test only for 0 and log any other
     * value.
     */
    private fun checkNetwork(): Int {
        if (!mNetInfo.isNetworkAvailable()) {
            Logger.logFormat("Network un-available")
            return 99997
        }
        return 0
    }

    /**
     * confId is passed through into MeetingInfo.
     */
    override fun createMeetingByCall(confId: String, callId: String) {
        Logger.log("createMeetingByCall confId = $confId, callId: $callId")
        startCallMeeting(callId, confId)
    }

    override fun createMeetingNoConfId(callId: String) {
        Logger.log("createMeetingNoConfId: $callId")
        // confId takes its empty default here.
        startCallMeeting(callId)
    }

    /**
     * Reached from leaveMeeting, from handleErrorCode and through the CallListener interface,
     * sometimes with no meeting running. Each step therefore tolerates missing pieces: the SIP
     * call is ended only when appInjector and its meetingInfo exist, and the component is removed
     * only when it is set. setTokenValid(true) here and setTokenValid(false) below bracket the
     * teardown steps.
     */
    override fun endCall() {
        Logger.log("onLeaveMeeting ")
        // 1.告诉服务器离会
        mUserInfo.setTokenValid(true)
        AppHolder.appInjector?.run {
            meetingInfo?.let {
                mSipEngine.endCall(it.callId)
            }
        }

        // 2.更改状态机
        mUserInfo.setInMeeting(false)
        // The state returns to IDLE whatever it was before, which allows createMeeting and
        // joinMeeting again.
        mUserInfo.setUserState(UserStateInfo(MeetingState.IDLE))

        // 3.释放会议
        ServiceLauncher.stopMeeting(
            0,
            interceptor = {
                component?.run {
                    (mContext as MainApplication).injector.removeInjector(this)
                }
                component = null
            }
        )

        // Reset only after the meeting has been stopped and the injector removed.
        mUserInfo.setTokenValid(false)
        val intent = Intent()
        intent.action = ForegroundService.stopAction
        intent.setClassName(mContext.packageName, ForegroundService::class.java.name)
        mContext.startService(intent)
    }

    /**
     * A scheduled meeting. Unlike createMeeting, it does not check or change the user state;
     * progress is reported only through mSubscribeInfo. If the network observable gives false, it
     * returns before PROCESSING is emitted.
     */
    override fun subscribeMeeting(
        theme: String,
        content: String,
        startTime: String,
        duration: Int,
        participants: List<ContactItem>
    ) {
        Logger.logFormat("subscribe meeting theme = $theme, startTime = $startTime, duration = $duration size = ${participants.size}")
        if (!mNetworkAvailableObservable.blockingFirst()) {
            ToastManager.showWithIcon(mContext, mContext.getString(R.string.text_net_error))
            return
        }
        val createMeetingDto = CreatePublicMeetingDto()
        createMeetingDto.theme = theme
        createMeetingDto.content = content
        createMeetingDto.startTime = startTime
        createMeetingDto.duration = duration
        createMeetingDto.operateType = 0
        createMeetingDto.type = 0
        createMeetingDto.mode = "HD"
        createMeetingDto.extend = PublicMeetingExtend()
        createMeetingDto.inviteHost = true
        val attendee = participants.map {
            val joinUserDto = JoinUserDto()
            joinUserDto.mobile = it.mobile
            joinUserDto.volte = false
            return@map joinUserDto
        }
        createMeetingDto.attendee = attendee

        mSubscribeInfo.emitSubscribeMeetingFetching(ProcessResult.PROCESSING)
        mMeetingEngine.reservePublicMeeting(createMeetingDto) { code, msg, data ->
            Logger.logFormat("subscribe meeting code:$code, msg:$msg, data:$data")
            if (code == 200) { //成功
                mSubscribeInfo.emitSubscribeMeetingFetching(ProcessResult.SUCCESS)
                // startTime must match the yyyy-MM-dd HH:mm:ss pattern. Calendar.MONTH counts from
                // 0, so a meeting in March reads 2 and updateSchedule receives 3, which refreshes
                // the month holding the new meeting.
                val startTimestamp = DateUtils.instance.parseToMillis(startTime, "yyyy-MM-dd HH:mm:ss")
                Calendar.getInstance(Locale.CHINA).apply {
                    timeInMillis = startTimestamp
                }.run {
                    mScheduleService.updateSchedule(get(Calendar.YEAR), get(Calendar.MONTH) + 1)
                }
            } else {
                // The failure text is set before FAIL is emitted, so anything reacting to FAIL can
                // already read it.
                mSubscribeInfo.setPageTag(mContext.getString(R.string.schedule_subscribe_failed) + "，" + msg)
                mSubscribeInfo.emitSubscribeMeetingFetching(ProcessResult.FAIL)
                handleErrorCode(code, msg)
            }
        }
    }

    /**
     * Mode and type are copied from the existing schedule rather than fixed as in
     * subscribeMeeting. On failure it emits FAIL without setting a page tag.
     */
    override fun editSchedule(schedule: Schedule, theme: String, content: String, startTime: String, duration: Int, participants: List<ContactItem>) {
        Logger.logFormat("editSchedule id = ${schedule.getMeetingId()} theme = $theme, content = $content, startTime = $startTime, duration = $duration size = ${participants.size}")
        if (!mNetworkAvailableObservable.blockingFirst()) {
            ToastManager.showWithIcon(mContext, mContext.getString(R.string.text_net_error))
            return
        }
        val updateMeetingDto = CreatePublicMeetingDto()
        updateMeetingDto.theme = theme
        // The existing meetingId is sent with the request. On success the local entry is refreshed
        // by that id, not by month.
        updateMeetingDto.id = schedule.getMeetingId()
        updateMeetingDto.startTime = startTime
        updateMeetingDto.duration = duration
        updateMeetingDto.operateType = 0
        updateMeetingDto.content = content
        updateMeetingDto.mode = schedule.getMode()
        // getType() is converted with toInt to fit the integer type field.
        updateMeetingDto.type = schedule.getType().toInt()
        val attendee = participants.map {
            val joinUserDto = JoinUserDto()
            joinUserDto.mobile = it.mobile
            joinUserDto.volte = false
            return@map joinUserDto
        }
        updateMeetingDto.attendee = attendee
        mSubscribeInfo.emitEditScheduleFetching(ProcessResult.PROCESSING)
        mMeetingEngine.updatePublicMeeting(updateMeetingDto) { code, msg, data ->
            Logger.log("updateMeeting code:$code, msg:$msg, data:$data")
            if (code == 200) { //成功
                mSubscribeInfo.emitEditScheduleFetching(ProcessResult.SUCCESS)
                mScheduleService.refreshSchedule(schedule.getMeetingId())
            } else {
                mSubscribeInfo.emitEditScheduleFetching(ProcessResult.FAIL)
                handleErrorCode(code, msg)
            }
        }
    }

    /**
     * Sends the opposite of the current collected flag, so calling it twice with the same schedule
     * object asks for the same change twice.
     */
    override fun toggleMeetingCollected(schedule: Schedule) {
        Logger.log("collectMeeting meetingId:${schedule.getMeetingId()}, collected:${schedule.isCollected()}")
        if (!mNetworkAvailableObservable.blockingFirst()) {
            ToastManager.showWithIcon(mContext, mContext.getString(R.string.text_net_error))
            return
        }
        val collectMeetingDto = CollectMeetingDto()
        collectMeetingDto.meetingId = schedule.getMeetingId().toLong()
        collectMeetingDto.collect = !schedule.isCollected()
        val params = MeetingCMCC.RequestTargetDto<CollectMeetingDto>()
        params.target = collectMeetingDto
        params.operateType = "0"

        mMeetingEngine.collectMeeting(params) { code, msg, data ->
            if (code == 200) {
                // On success it refreshes the month of the meeting's start, using the same
                // zero-based month plus 1 conversion as subscribeMeeting.
                val startTimestamp = schedule.getStartTimestamp()
                Calendar.getInstance(Locale.CHINA).apply {
                    timeInMillis = startTimestamp
                }.run {
                    mScheduleService.updateSchedule(get(Calendar.YEAR), get(Calendar.MONTH) + 1)
                }
            } else {
                // This local msg shadows the server message, so the toast and handleErrorCode both
                // get the text MessageFormatter gives for the code.
                val msg = MessageFormatter.getMessage(mContext, code)
                ToastManager.showWithIcon(mContext, msg)
                handleErrorCode(code, msg)
            }
        }
    }

    /**
     * Reached from the failure branch of every engine request. Only code 10403 is acted on; other
     * codes do nothing here. endCall runs only when appInjector is non-null, but logout and the
     * toast always follow for that code.
     */
    private fun handleErrorCode(code: Int, msg: String) {
        if (code == 10403) {
            AppHolder.appInjector?.run {
                endCall()
            }
            mLoginService.logout()
            ToastManager.showWithIcon(mContext, mContext.getString(R.string.tip_login_invalid))
        }
    }

}
