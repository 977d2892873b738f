/*
 * Holds the signed-in user's session: the authentication result given at construction, a token
 * validity flag, and streams for token extension status, the user's meeting state, an in-meeting
 * flag and join history. Auth info and token validity are plain fields that notify no one. The
 * other four are BehaviorSubjects created with defaults, so a new observer receives the latest
 * value at once.
 */
package com.fenranor.panther.module.meetingstate

import com.fenranor.api.dto.UserCMCC
import com.fenranor.panther.model.meeting.JoinHistoryRecord
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class UserSessionState(
    authInfo: UserCMCC.AuthenticateResult,
) {
    /** 当前用户信息 */
    private var authInfo: UserCMCC.AuthenticateResult = authInfo

    fun getAuthInfo(): UserCMCC.AuthenticateResult {
        return authInfo
    }

    fun setAuthInfo(value: UserCMCC.AuthenticateResult) {
        authInfo = value
    }

    /** token是否有效 */
    private var tokenValid = false

    fun setTokenValid(value: Boolean) {
        tokenValid = value
    }

    fun isTokenValid(): Boolean {
        return tokenValid
    }

    private val tokenState = BehaviorSubject.createDefault(ExtendStatus.IDLE)

    fun observeTokenState(): Observable<ExtendStatus> {
        return tokenState.distinctUntilChanged()
    }

    fun setTokenState(info: ExtendStatus) {
        return tokenState.onNext(info)
    }

    /**
     * Starts as IDLE, not joining and with no error, so getUserState never unwraps null.
     */
    private val userState = BehaviorSubject.createDefault(
        UserStateInfo(
            MeetingState.IDLE
        )
    )

    /**
     * 用户的会议状态
     */
    fun observeUserState(): Observable<UserStateInfo> {
        return userState.distinctUntilChanged()
    }

    fun getUserState(): UserStateInfo {
        return userState.value!!
    }

    fun setUserState(info: UserStateInfo) {
        return userState.onNext(info)
    }

    /**
     * 是否在会议中
     */
    private val inMeeting = BehaviorSubject.createDefault(false)

    /**
     * 是否在会议中
     */
    fun observeInMeeting(): Observable<Boolean> {
        return inMeeting.distinctUntilChanged()
    }

    /**
     * 是否在会议中
     */
    fun isInMeeting(): Boolean {
        return inMeeting.value!!
    }

    /**
     * 添加是否在会议中
     * */
    fun setInMeeting(isInMeeting: Boolean) {
        inMeeting.onNext(isInMeeting)
    }

    /** 入会记录 */
    private val joinHistory = BehaviorSubject.createDefault(JoinHistoryRecord())

    fun observeJoinHistory(): Observable<JoinHistoryRecord> {
        // Unlike the other streams, this one has no distinctUntilChanged, so every record passed
        // to setJoinHistory reaches observers even when it equals the previous one.
        return joinHistory
    }

    fun setJoinHistory(record: JoinHistoryRecord) {
        joinHistory.onNext(record)
    }

    fun self(): UserSessionState {
        return this
    }
}
