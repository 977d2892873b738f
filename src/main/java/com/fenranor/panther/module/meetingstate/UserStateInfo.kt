/*
 * A meeting state plus a joining flag, with a mutable error code and message.
 */
package com.fenranor.panther.module.meetingstate

data class UserStateInfo(
    val state: MeetingState,
    val isJoining: Boolean = false,
    var errorCode: Int = 0,
    var errorMsg: String = "",
)
