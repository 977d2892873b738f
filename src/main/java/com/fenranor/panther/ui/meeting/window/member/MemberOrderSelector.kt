/*
 * Primary sort key for member lists: orders participants by their role value, ascending under
 * compareBy.
 */
package com.fenranor.panther.ui.meeting.window.member

import com.fenranor.panther.model.meeting.Participant

internal object MemberOrderSelector : Function1<Participant, Int> {
    fun getMemberOrder(participant: Participant): Int = participant.role
    override fun invoke(it: Participant) = getMemberOrder(it)
}
