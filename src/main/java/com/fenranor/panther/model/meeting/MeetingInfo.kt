/*
 * Holds the live state of one meeting (conference id, members, lock, host, mute, meeting state,
 * password, hand-raise data and duration), mostly in BehaviorSubjects, so callers can read the
 * current value through a property and also subscribe for changes. Each subject starts from a
 * default or constructor value and replays its latest value to new subscribers, and most observe
 * methods skip consecutive repeats. Setting members also updates the hands-up count and the
 * new-hands-up flag. localName, startTime, meetingId, isSelfSpeaking and activeMember are plain
 * properties with no change stream.
 */
package com.fenranor.panther.model.meeting

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MeetingInfo(confId: String, meetingId: Long, val callId: String, meetingState: MeetingType, val config: LocalMediaToggles) {
    var localName: String = ""

    private val confIdSubject = BehaviorSubject.createDefault(confId)

    fun observeConfId(): Observable<String> =
        confIdSubject.distinctUntilChanged()

    var confId: String
        get() = confIdSubject.value!!
        set(value) = confIdSubject.onNext(value)

    /**
     * Starts as an empty list, so members and observeMembers work before anything is set.
     */
    private val membersSubject = BehaviorSubject.createDefault<List<Participant>>(ArrayList())

    // Hands out a copy so subscribers never share the stored list
    fun observeMembers(): Observable<List<Participant>> =
        membersSubject.map { it.toList() }

    /**
     * The getter returns the stored list itself, not a copy like the one observers receive.
     * Setting the list also counts the raised hands (members flagged isRollCall); a count that
     * grows raises the new-hands-up flag.
     */
    var members: List<Participant>
        get() = membersSubject.value!!
        set(value) {
            // Members subscribers see the new list before the hands-up count changes.
            membersSubject.onNext(value)
            val handsUp = value.count { it.isRollCall }
            // Compares against the count from the previous set before it is overwritten below. For
            // example, going from 1 to 2 raised hands sets the flag, while going from 2 to 1
            // leaves it as it was, because only setNewHandsUp(false) clears it.
            if (handsUp > handsUpNumberSubject.value!!) setNewHandsUp(true)
            handsUpNumberSubject.onNext(handsUp)
        }

    private val meetingLockedSubject = BehaviorSubject.createDefault<Boolean>(false)

    fun observeMeetingLocked(): Observable<Boolean> =
        meetingLockedSubject.distinctUntilChanged()

    var isMeetingLocked: Boolean
        get() = meetingLockedSubject.value!!
        set(isLockMeeting) = meetingLockedSubject.onNext(isLockMeeting)

    private val selfHostSubject = BehaviorSubject.createDefault<Boolean>(false)

    fun observeSelfHost(): Observable<Boolean> =
        selfHostSubject.distinctUntilChanged()

    var isSelfHost: Boolean
        get() = selfHostSubject.value!!
        set(value) = selfHostSubject.onNext(value)

    private val meetingStateSubject = BehaviorSubject.createDefault(meetingState)

    fun observeMeetingState(): Observable<MeetingType> =
        meetingStateSubject.distinctUntilChanged()

    var meetingState: MeetingType
        get() = meetingStateSubject.value!!
        set(value) = meetingStateSubject.onNext(value)

    var startTime: Long = 0
    var meetingId: Long = meetingId

    var isSelfSpeaking = false

    var activeMember: Participant? = null

    /**
     * Kept alongside passwordSubject: setPassword updates both, and getPassword reads only this
     * field.
     */
    private var password = ""

    private val passwordSubject = BehaviorSubject.createDefault<String>("")

    fun observePassword(): Observable<String> =
        passwordSubject.distinctUntilChanged()

    fun getPassword(): String = password

    fun setPassword(password: String) {
        this.password = password
        passwordSubject.onNext(password)
    }

    private val newHandsUpSubject = BehaviorSubject.createDefault<Boolean>(false)

    /**
     * Repeats are not filtered here, so setNewHandsUp(true) called twice emits true twice.
     */
    fun observeNewHandsUp(): Observable<Boolean> =
        newHandsUpSubject

    private val handsUpNumberSubject = BehaviorSubject.createDefault<Int>(0)

    fun observeHandsUpNumber(): Observable<Int> =
        handsUpNumberSubject.distinctUntilChanged()

    private val mutedSubject = BehaviorSubject.createDefault<Boolean>(false)

    fun observeMeetingMuted(): Observable<Boolean> =
        mutedSubject.distinctUntilChanged()

    var isMeetingMuted: Boolean
        get() = mutedSubject.value!!
        set(isMeetingMuted) = mutedSubject.onNext(isMeetingMuted)

    fun setNewHandsUp(value: Boolean) =
        newHandsUpSubject.onNext(value)

    private val permittedMeetingDuresSubject = BehaviorSubject.createDefault<Boolean>(false)

    /**
     * These setters take a value and discard it, so nothing is stored or emitted.
     */
    fun setUnusedHostId(s: String) = Unit
    fun setUnusedCountDown(s: String) = Unit
    fun setUnusedMode(s: String) = Unit
    fun setUnusedLive(b: Boolean) = Unit
    fun setUnusedRecord(b: Boolean) = Unit
    fun setUnusedStatus(s: String) = Unit
    fun setUnusedVoiceMode(s: String) = Unit
    fun setUnusedType(s: String) = Unit

    /**
     * Starts at 0, and setMeetingDuration pushes new values that observers see only when they
     * differ from the last one.
     */
    private val meetingDurationSubject = BehaviorSubject.createDefault<Int>(0)

    fun observeMeetingDuration(): Observable<Int> =
        meetingDurationSubject.distinctUntilChanged()

    fun setMeetingDuration(value: Int) =
        meetingDurationSubject.onNext(value)

    fun setUnusedNumber(n: Long) = Unit

    /**
     * Returns this same instance, not a copy.
     */
    fun self(): MeetingInfo = this
}
