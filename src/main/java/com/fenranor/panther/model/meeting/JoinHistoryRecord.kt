/*
 * Pairs join history records with a load state, defaulting to empty and INIT.
 */
package com.fenranor.panther.model.meeting

import androidx.annotation.Keep

@Keep
data class JoinHistoryRecord (
    var records:ArrayList<Record> = ArrayList(),
    var type:MeetingLoadState = MeetingLoadState.INIT
)
