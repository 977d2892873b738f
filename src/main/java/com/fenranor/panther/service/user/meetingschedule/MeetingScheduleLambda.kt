/*
 * Abstract no-argument function returning Any? whose subclasses can reach a MeetingScheduleService
 * reference.
 */
package com.fenranor.panther.service.user.meetingschedule

internal abstract class MeetingScheduleLambda : () -> Any? {
    protected var meetingScheduleService: MeetingScheduleService? = null
}
