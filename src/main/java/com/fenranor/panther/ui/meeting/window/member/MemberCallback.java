/*
 * Receives join and leave events for members identified by string ids.
 */
package com.fenranor.panther.ui.meeting.window.member;

public interface MemberCallback {
    void onMemberJoined(String memberId);
    void onMemberLeft(String memberId);
}
