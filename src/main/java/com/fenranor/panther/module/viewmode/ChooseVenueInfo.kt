/*
 * Pairs a meeting member with mutable checked and disabled flags, both false by default.
 */
package com.fenranor.panther.module.viewmode

import com.fenranor.panther.model.meeting.MeetingMember

data class ChooseVenueInfo(
    val member: MeetingMember,
    var isCheck: Boolean = false,
    var isDisable: Boolean = false
)
