/*
 * Declares the meeting and call operations that a service offers: leaving, collecting, editing,
 * creating, scheduling and joining meetings, and ending calls. As a ServiceLifecycle it is also
 * started and stopped like the other services. Editing, creating and scheduling take participants
 * as ContactItem lists, and the start times are strings.
 */
package com.fenranor.panther.service.factory.call

import com.fenranor.panther.model.schedule.Schedule
import com.fenranor.panther.service.ServiceLifecycle
import com.fenranor.panther.ui.home.call.contact.ContactItem

interface CallListener : ServiceLifecycle {

    fun leaveMeeting(meetingId: Long, type: Mode)
    fun toggleMeetingCollected(schedule: Schedule)
    fun editSchedule(
        meetingInfo: Schedule,
        theme: String,
        content: String,
        startTime: String,
        duration: Int,
        members: List<ContactItem>
    )

    fun createMeeting(theme: String, content: String, duration: Int, participants: List<ContactItem>)
    fun subscribeMeeting(
        theme: String,
        content: String,
        startTime: String,
        duration: Int,
        participants: List<ContactItem>
    )

    fun createMeetingByCall(confId: String, callId: String)
    /**
     * Both mute flags default to false, so a call that passes only confId asks for neither muting.
     */
    fun joinMeeting(confId: String, isMuteCamera: Boolean = false, isMuteMicrophone: Boolean = false)
    fun updateJoinHistory()
    fun endCall()
    fun createMeetingNoConfId(callId: String)

    enum class Mode(value: Int) {
        DISMISS(0), NORMAL(1)
    }
}
