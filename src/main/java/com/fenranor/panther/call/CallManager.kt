/*
 * Holds one call's state: caller record, call state and meeting id as observable subjects, and a
 * plain participant list. receiveCall stores the record before emitting CALL_IN, so subscribers
 * calling getContact already see it.
 */
package com.fenranor.panther.call

import com.fenranor.panther.model.contacts.CallRecord
import com.fenranor.panther.ui.home.call.contact.ContactItem
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class CallManager {
    private var contact: CallRecord? = null
    private val callState = BehaviorSubject.createDefault<CallState>(CallState.CALL_IDLE)
    private val meetingId = BehaviorSubject.createDefault<String>("")
    private var participants: List<ContactItem> = emptyList()

    fun setParticipants(participants: List<ContactItem>) {
        this.participants = participants
    }

    fun getParticipants() = this.participants

    fun observeMeetingId(): Observable<String> = meetingId.distinctUntilChanged()

    fun getMeetingId(): String = meetingId.value!!

    fun setMeetingId(value: String) {
        meetingId.onNext(value)
    }

    /**
     * Repeated states are filtered, so a second receiveCall during a call replaces the contact but
     * emits nothing new.
     */
    fun observeCallState(): Observable<CallState> = callState.distinctUntilChanged()

    fun getContact(): CallRecord? = contact

    fun receiveCall(value: CallRecord?) {
        contact = value
        callState.onNext(CallState.CALL_IN)
    }

    fun endCall() {
        // This clears the contact and then emits CALL_CLEAR.
        contact = null
        callState.onNext(CallState.CALL_CLEAR)
    }

    /**
     * The numeric argument is only a constructor parameter and is not readable from the constants.
     */
    enum class CallState(value: Int) {
        CALL_IDLE(-1), CALL_IN(1), CALL_CLEAR(0)
    }

    fun asSelf(): CallManager {
        return this
    }

    companion object {}
}
