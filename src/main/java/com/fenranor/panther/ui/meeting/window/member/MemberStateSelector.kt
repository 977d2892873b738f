/*
 * Secondary sort key: true for waiting participants, so compareBy puts them after non-waiting ones
 * of equal role.
 */
package com.fenranor.panther.ui.meeting.window.member

import com.fenranor.panther.model.meeting.MeetingDefaults
import com.fenranor.panther.model.meeting.Participant

internal object MemberStateSelector : Function1<Participant, Boolean> {
    fun isWaiting(it: Participant): Boolean = it.state == MeetingDefaults.waitingState

    override fun invoke(it: Participant) = isWaiting(it)
}
