/*
 * Joining parameters: confId and both mute flags are required; ticket and password default empty.
 */
package com.fenranor.panther.model.meeting

import androidx.annotation.Keep

@Keep
data class JoinMeetingInfo(
    val confId: String,
    val ticket: String = "",
    val password: String = "",
    val isMuteCamera: Boolean,
    val isMuteMicrophone: Boolean
)
