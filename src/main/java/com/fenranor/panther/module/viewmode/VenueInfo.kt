/*
 * Wraps a read-only list of meeting members in a data class.
 */
package com.fenranor.panther.module.viewmode

import com.fenranor.panther.model.meeting.MeetingMember

data class VenueInfo(
        val list: List<MeetingMember>
)
