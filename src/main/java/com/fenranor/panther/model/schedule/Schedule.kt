/*
 * Models one scheduled meeting, built directly or from a MeetingCMCC.MeetingSimpleDto. Plain
 * fields hold the meeting details, while the meeting code, password and participant list live in
 * BehaviorSubjects, so callers can read the latest value or observe changes. fromDto converts the
 * DTO's date strings to epoch millis before constructing the object.
 */
package com.fenranor.panther.model.schedule

import com.fenranor.api.dto.MeetingCMCC
import com.fenranor.panther.util.DateUtils

import io.reactivex.subjects.BehaviorSubject

/**
 * Every parameter has a default, so an empty instance can be built with no arguments; theme,
 * content, the times, the start timestamp and the duration are var so the setters below can change
 * them.
 */
class Schedule(private val meetingId: String = "",
               private var theme: String = "",
               private var content: String? = "",
               private val mode: String = "",
               private val type: String = "",
               operator: String = "",
               operatorUid: String = "",
               private var startTime: String = "",
               private var endTime: String = "",
               private var startTimestamp: Long = 0,
               endTimestamp: Long = 0,
               private var duration: Int = 0,
               createTime: String = "",
               private val status: String = "",
               host: String = "",
               private val hostUid: String = "",
               private val collected: Boolean = false,
               selfOwner: Boolean = false,
               selfHost: Boolean = false,
               ownerId: String? = "",
               live: Boolean = false,
               openHostVideo: Boolean = false) {

    /**
     * The code and password start empty and are not filled by fromDto; they change only through
     * setMeetingCode and setMeetingPassword.
     */
    private val meetingCode = BehaviorSubject.createDefault("")
    private val meetingPassword = BehaviorSubject.createDefault("")
    /**
     * Starts as an empty list; setParticipants replaces the whole list rather than adding to it,
     * so observers receive each new list as a single emission.
     */
    private val participants = BehaviorSubject.createDefault<List<MeetingCMCC.JoinMemberDto>>(arrayListOf())

    companion object {
        fun fromDto(dto: MeetingCMCC.MeetingSimpleDto): Schedule {
            // Both strings are read with the pattern yyyy-MM-dd HH:mm:ss, and the original strings
            // are still kept in startTime and endTime.
            val startTimestamp = DateUtils.parseToMillis(dto.startTime, "yyyy-MM-dd HH:mm:ss")
            val endTimestamp = DateUtils.parseToMillis(dto.endTime, "yyyy-MM-dd HH:mm:ss")
            // dto.id is stored in its string form as meetingId.
            return Schedule(meetingId = dto.id.toString(),
                    theme = dto.theme,
                    content = dto.content,
                    mode = dto.mode,
                    type = dto.type,
                    operator = dto.operator,
                    operatorUid = dto.operatorUid,
                    startTime = dto.startTime,
                    endTime = dto.endTime,
                    startTimestamp = startTimestamp,
                    endTimestamp = endTimestamp,
                    duration = dto.duration,
                    createTime = dto.createTime,
                    status = dto.status,
                    host = dto.host,
                    hostUid = dto.hostUid,
                    collected = dto.collected,
                    selfOwner = dto.selfOwner,
                    selfHost = dto.selfHost,
                    ownerId = dto.ownerId,
                    live = dto.live,
                    openHostVideo = dto.openHostVideo)
        }
    }

    fun setParticipants(value: List<MeetingCMCC.JoinMemberDto>) = participants.onNext(value)
    fun getContent() = content
    fun getDuration() = duration
    fun getEndTime() = endTime
    fun getHostUid() = hostUid
    /**
     * The !! cannot fail, since the subject is seeded with a default and onNext takes only
     * non-null values.
     */
    fun getMeetingCode() = meetingCode.value!!
    fun getMeetingId() = meetingId
    fun getMeetingPassword() = meetingPassword.value!!
    fun getMode() = mode
    fun getParticipants() = participants.value!!
    fun getStartTime() = startTime
    fun getStartTimestamp() = startTimestamp
    fun getStatus() = status
    fun getTheme() = theme
    fun getType() = type
    fun isCollected() = collected
    /**
     * Each observe method first emits the current value on subscribe, then only values that differ
     * from the previous one, so setting the same code twice notifies once.
     */
    fun observeMeetingCode() = meetingCode.distinctUntilChanged()
    fun observeMeetingPassword() = meetingPassword.distinctUntilChanged()
    /**
     * Lists are compared with equals, so a new list with equal contents is not emitted again.
     */
    fun observeParticipants() = participants.distinctUntilChanged()
    /**
     * These plain setters only change the field; unlike the code, password and participants, the
     * change is not observable.
     */
    fun setContent(value: String?) {
        content = value
    }
    fun setDuration(value: Int) {
        duration = value
    }
    fun setEndTime(value: String) {
        endTime = value
    }

    fun setEndTimestamp(value: Long) {
        // 结束时间戳不保存
    }

    fun setMeetingCode(value: String) = meetingCode.onNext(value)
    fun setMeetingPassword(value: String) = meetingPassword.onNext(value)
    /**
     * Setting startTime does not update startTimestamp, or the reverse, so callers must keep the
     * two in step.
     */
    fun setStartTime(value: String) {
        startTime = value
    }

    fun setStartTimestamp(value: Long) {
        startTimestamp = value
    }

    fun setTheme(value: String) {
        theme = value
    }
}
