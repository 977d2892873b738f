/*
 * Holds one meeting member's identity and status. The name and audio flag are kept in
 * BehaviorSubjects seeded from the constructor, so the getters read the latest value and observers
 * can follow audio changes.
 */
package com.fenranor.panther.model.meeting

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The meeting's members are read under this name too (MeetingInfo.members, the member window). */
typealias Participant = MeetingMember

class MeetingMember(
    name: String,
    val userId: String,
    val deviceId: String,
    val sipNo: String,
    val callId: String?,
    audioEnable: Boolean,
    val isSelf: Boolean,
    val role: Int,
    val isRollCall: Boolean,
    val handsUpTime: Long,
    val state: String,
    val isAttend: Boolean,
    val depName: String,
) {

    private val nameSubject = BehaviorSubject.createDefault<String>(name)
    private val audioEnableSubject = BehaviorSubject.createDefault<Boolean>(audioEnable)
    
    val name : String
        get() = nameSubject.value!!

    val isAudioEnable: Boolean
        get() = audioEnableSubject.value!!

    /**
     * A new subscriber first gets the current flag, then only values that differ from the one
     * before.
     */
    fun observeAudioEnable(): Observable<Boolean> {
        return audioEnableSubject.distinctUntilChanged()
    }
}
