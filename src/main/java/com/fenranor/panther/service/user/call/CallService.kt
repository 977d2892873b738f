/*
 * Watches SIP call events and decides, for each incoming call, whether to ignore it, answer it, or
 * pass it to CallManager for the user to answer, keeping a record of it by callId. A 200 status
 * turns that record into a meeting through the meeting control service. startServices registers
 * the SIP listener and subscribes to the meeting id and user state streams; stopServices undoes
 * this and disposes the timer. When a non-empty meeting id arrives, a timer re-invites the
 * participants every 5 seconds for a few rounds. If the user is still joining after those rounds,
 * it marks the join as failed. The record map is cleared by endCall on every non-183 status, on
 * every call end and on return to IDLE.
 */
package com.fenranor.panther.service.user.call

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.api.dto.MeetingCMCC
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.sip.callback.CallListener
import com.fenranor.panther.sip.callback.SipEngineWrapper
import com.fenranor.panther.call.CallManager
import com.fenranor.panther.module.color.VenueNameState
import com.fenranor.panther.module.meetingstate.MeetingState
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.module.meetingstate.UserStateInfo
import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine
import com.fenranor.panther.model.contacts.CallRecord
import com.fenranor.panther.service.RxService
import com.fenranor.panther.service.app.login.LoginCallback
import com.fenranor.panther.service.factory.call.CallListener as MeetingControlService
import com.fenranor.panther.ui.home.call.contact.ContactItem
import com.fenranor.panther.ui.widgets.ToastManager
import com.tencent.bugly.nativecrashreport2.EndReason
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 呼叫服务类
 */
class CallService(
  private val context: Context,
  serviceThread: ScheduledExecutorService,
  workerThread: ScheduledExecutorService,
  private val userInfo: UserSessionState,
  private val callInfo: CallManager,
  private val sipEngine: SipEngineWrapper,
  private val meetingEngine: IMeetingEngine,
  private val meetingControlService: MeetingControlService,
  private val generalSettings: VenueNameState,
  private val loginService: LoginCallback
):  RxService(serviceThread, workerThread), CallServiceApi,
  CallListener {

  companion object {
    private const val TAG = "CallService"
    /**
     * Number of invite rounds before giving up. With the 5 s interval, invites go out at 5, 10 and
     * 15 s, and the tick at 20 s sees retryCount 3 and reports failure.
     */
    private const val MAX_RETRY_TIMES = 3
    // 视讯会议号
    private const val VIDEO_CONFERENCE = "+86125339"
    /**
     * Code in the inviteSubscribers callback that handleLoginInvalid treats as a lost login.
     */
    private const val LOGIN_INVALID_CODE = 10403
  }

  /**
   * Null when no invite timer runs; replaced on each start, nulled on stop.
   */
  private var timerDisposables: CompositeDisposable? = null
  /**
   * Keyed by callId and filled only in onCallInfo, after the in-meeting and do-not-disturb checks.
   * onCallStatus and onConferenceId read it, and endCall empties all of it at once.
   */
  private val callRecords = HashMap<String, CallRecord>()
  /**
   * Guarded by this instance's monitor. It is reset on each timer start and incremented once per
   * tick that invites.
   */
  private var retryCount = 0

  override fun startServices() {
    sipEngine.addCallListener(this)

    // Only a non-empty id starts the timer, or restarts it with a fresh count. Empty ids, like the
    // one stopWaitMeetingCallTimer sets, are ignored if they arrive here.
    subscribe(callInfo.observeMeetingId()) {
      Logger.info(TAG, "waitCallMeetingIdObservable: $it")
      if (it.isNotEmpty()) {
        startWaitMeetingCallTimer()
      }
    }

    subscribe(userInfo.observeUserState()
      .observeOn(AndroidSchedulers.mainThread())) {
      Logger.info(TAG, "user state = ${it.state}")
      // Joining or in a meeting ends CallManager's call but keeps the records. IDLE stops the
      // timer and clears the records.
      if (it.state == MeetingState.JOINING_MEETING || it.state == MeetingState.IN_MEETING) {
        // 正在入会或已在会中，结束呼叫逻辑
        callInfo.endCall()
      } else if (it.state == MeetingState.IDLE) {
        stopWaitMeetingCallTimer()
        endCall()
      }
    }
  }

  /**
   * Shares the monitor with the timer start, stop and tick, so disposal cannot interleave with a
   * tick.
   */
  @Synchronized
  override fun stopServices(exitCode: Int) {
    sipEngine.removeCallListener(this)
    timerDisposables?.dispose()
    timerDisposables = null
  }

  override fun onCallInfo(callId: String, fromId: String, confId: String) {
    Logger.info(TAG,
      "onInComingCall notDisturb: " + generalSettings.isSelected() +
        " autoReceive: " + generalSettings.isLoading() +
        " callId: " + callId + " fromId: " + fromId + " confId: " + confId +
        " state: " + userInfo.getUserState().state)

    // Any incoming call info stops the invite timer and clears the meeting id and participants,
    // even when the call is then ignored.
    stopWaitMeetingCallTimer()

    // This returns before the record is stored, so a later 200 for this callId reaches
    // createMeetingNoConfId instead of createMeetingByCall.
    if (AppHolder.appInjector != null) {
      // 此时为会议中来电/主叫，不接电话
      Logger.info("onInComingCall isInMeeting or mCallMap size = " + callRecords.size)
      return
    }

    // isSelected acts as do-not-disturb; the call is dropped without a record.
    if (generalSettings.isSelected()) {
      // 免打扰不接收
      return
    }

    val callRecord = CallRecord(callId, fromId, confId, CallManager.CallState.CALL_IN)
    // Stored before any accept, so the 200 for this callId finds its confId.
    callRecords[callId] = callRecord
    // While joining, a call from VIDEO_CONFERENCE is accepted whatever the auto-answer setting.
    if (userInfo.getUserState().state == MeetingState.JOINING_MEETING
      && fromId == VIDEO_CONFERENCE) {
      // 入会中收到视讯会议号的呼入，直接接听
      sipEngine.acceptCall(callId)
      return
    }

    // isLoading acts as auto-answer; otherwise CallManager presents the call.
    if (generalSettings.isLoading()) {
      // 自动应答
      sipEngine.acceptCall(callId)
    } else {
      // 正常呼入
      callInfo.receiveCall(callRecord)
    }
  }

  override fun onCallStatus(callId: String, code: Int) {
    Logger.info(TAG, "onCallState callId: $callId code: $code")
    // Returns before endCall, so records survive a 183.
    if (code == 183) {
      // 183 Session Progress，忽略
      return
    }
    if (code == 200) {
      MeetingCMCC.GetMeetingInfoResult()
      val callRecord = callRecords[callId]
      if (null != callRecord) {
        // Example: a 200 for a stored callId uses its confId, possibly updated by onConferenceId;
        // a 200 for an unknown callId takes the no-confId path.
        meetingControlService.createMeetingByCall(callRecord.confId, callId)
      } else {
        meetingControlService.createMeetingNoConfId(callId)
      }
    } else {
      // Any other code while joining counts as a failed join: the timer stops and the state goes
      // to IDLE with errorCode -1.
      if (userInfo.getUserState().state == MeetingState.JOINING_MEETING) {
        // 重置加入会议状态
        stopWaitMeetingCallTimer()
        val defaultTip = context.getString(R.string.text_join_meeting_fail)
        userInfo.setUserState(UserStateInfo(MeetingState.IDLE, errorCode = -1, errorMsg = defaultTip))
      }
    }
    // Clears every record, not only this callId's.
    endCall()
  }

  override fun onCallEnd(callId: String, reason: Int) {
    // Read for the log only; the active-contact check below reads it again.
    val contact = callInfo.getContact()
    Logger.info(TAG, "onCallEnd callId:$callId, reason:$reason, activeCallId: ${contact?.id}")
    endCall()
    // Only when the ended call is CallManager's active contact does it toast and end that call.
    if (callInfo.getContact()?.id == callId) {
      ToastManager.showWithIcon(context, context.getString(R.string.text_call_hangup), priority = 3)
      callInfo.endCall()
    }
    if (userInfo.getUserState().state == MeetingState.JOINING_MEETING) {
      // 重置加入会议状态
      stopWaitMeetingCallTimer()
      val defaultTip = context.getString(R.string.text_join_meeting_fail)
      userInfo.setUserState(UserStateInfo(MeetingState.IDLE, errorCode = -1, errorMsg = defaultTip))
    }
    if (userInfo.isInMeeting()) {
      // reason is matched against EndReason ordinals; other reasons show no toast.
      if (reason == EndReason.kHangupByPeer.ordinal) {
        ToastManager.showWithIcon(context, context.getString(R.string.text_handup_by_peer), priority = 3)
      } else if (reason == EndReason.kHangupByLocal.ordinal) {
        ToastManager.showWithIcon(context, context.getString(R.string.text_hangup_by_local), priority = 3)
      } else if (reason == EndReason.kPermission.ordinal) {
        ToastManager.showWithIcon(context, context.getString(R.string.tip_sip_permission), priority = 3)
      }
    }
    AppHolder.appInjector?.let {
      // Leaves the injector's meeting, by meetingId, whenever its confId is non-empty, whichever
      // callId ended.
      if (it.meetingInfo.confId.isNotEmpty()) {
        meetingControlService.leaveMeeting(it.meetingInfo.meetingId, MeetingControlService.Mode.NORMAL)
      }
    }
  }

  override fun onConferenceId(callId: String, confId: String) {
    Logger.info("onConferenceId callId:$callId, confId:$confId")
    // An empty confId changes nothing.
    if (confId.isEmpty()) {
      return
    }
    //  主动呼叫加入会议，更新会议ID, 否则保存confId.
    if (AppHolder.appInjector != null && !userInfo.isInMeeting() &&
      AppHolder.appInjector?.meetingInfo?.callId == callId) {
      // 更新会议的 confId
      Logger.info("update meetingInfo by confId:$confId, callId:$callId")
      AppHolder.appInjector?.meetingInfo?.confId = confId
      return
    } else {
      Logger.info("save confId:$confId, callId:$callId")
    }
    // Otherwise it is kept on the call's record, if one exists; with no record the confId is
    // dropped.
    callRecords[callId]?.confId = confId
  }

  override fun inviteContacts(meetingId: String, contacts: List<ContactItem>) {
    Logger.debug("invite meetingId:$meetingId, contacts size: ${contacts.size}")
    // 邀请方
    val dto = MeetingCMCC.InviteSubscribersDto()
    dto.meetingId = meetingId
    dto.operateType = "0"
    // One JoinUserDto per contact, in list order, each with volte set.
    val joinUsers = arrayListOf<MeetingCMCC.JoinUserDto>()
    contacts.forEach {
      val user = MeetingCMCC.JoinUserDto()
      user.mobile = it.mobile // 号码展示
      user.volte = true
      joinUsers.add(user)
    }
    dto.users = joinUsers

    meetingEngine.inviteSubscribers(dto) { code, msg, result ->
      Logger.info("invite code:$code, msg:$msg, data:$result")
      // The result is only logged; only the code can trigger logout.
      handleLoginInvalid(code, msg)
    }
  }

  override fun sendDtmf(callId: String, key: Int) {
    sipEngine.sendDtmf(callId, key)
  }

  override fun endCall() {
    // 清空呼叫缓存
    callRecords.clear()
  }

  /**
   * 处理获取某些接口时被踢
   */
  private fun handleLoginInvalid(code: Int, msg: String?) {
    // For 10403 only: it ends the meeting call if the injector exists, logs out and shows a toast.
    if (code == LOGIN_INVALID_CODE) {
      if (AppHolder.appInjector != null) {
        meetingControlService.endCall()
      }
      loginService.logout()
      ToastManager.showWithIcon(context, context.getString(R.string.tip_login_invalid))
    }
  }


  /**
   * 启动入会等待定时器，多次尝试邀请参会方
   */
  @Synchronized
  private fun startWaitMeetingCallTimer() {
    Logger.info(TAG, "startWaitMeetingCallTimer meetingId = ${callInfo.getMeetingId()}," +
      " participants = ${callInfo.getParticipants().size}")
    // Resetting the count and disposing the old timer makes a restart begin a full set of rounds.
    retryCount = 0
    timerDisposables?.dispose()
    // The lambda captures this local set. If a tick runs after a stop or restart has disposed it,
    // the isDisposed check makes it do nothing.
    val disposables = CompositeDisposable()
    timerDisposables = disposables
    // The first tick comes 5 s after start, then every 5 s.
    timerDisposables?.add(Observable.interval(5, 5, TimeUnit.SECONDS).subscribe {
      synchronized(this) {
        if (disposables.isDisposed) return@subscribe
        // Ticks 1–3 raise retryCount to 3; tick 4 lands here and stops the timer.
        if (retryCount >= MAX_RETRY_TIMES) {
          Logger.info(TAG, "retry end, reset data and join fail")
          stopWaitMeetingCallTimer()
          // 重置加入会议状态
          if (userInfo.getUserState().state == MeetingState.JOINING_MEETING) {
            val defaultTip = context.getString(R.string.text_join_meeting_fail)
            userInfo.setUserState(UserStateInfo(MeetingState.IDLE, errorCode = -1, errorMsg = defaultTip))
          }
        } else {
          retryCount++
          // 尝试邀请参会方
          if (callInfo.getMeetingId().isNotEmpty()) {
            inviteContacts(callInfo.getMeetingId(), callInfo.getParticipants())
          }
        }
      }
    })
  }

  /**
   * 停止入会倒计时
   */
  @Synchronized
  private fun stopWaitMeetingCallTimer() {
    Logger.info(TAG, "stopWaitMeetingCallTimer")
    // Clears participants and meeting id before disposing, so later ticks and incoming calls see
    // no meeting to invite to.
    callInfo.setParticipants(emptyList())
    callInfo.setMeetingId("")
    timerDisposables?.dispose()
    timerDisposables = null
  }

}
