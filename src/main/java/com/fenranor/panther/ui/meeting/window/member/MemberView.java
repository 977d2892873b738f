/*
 * Operations a member list view exposes, keyed by member id: add, remove, clear, highlight, and
 * update per-member state, audio and video.
 */
package com.fenranor.panther.ui.meeting.window.member;

public interface MemberView {
    void addMember(String memberId);
    void removeMember(String memberId);

    void updateMemberState(boolean mNeedUpdate, String memberId, boolean muted);

    void clearMembers();

    void highlightMember(String memberId);
    void updateMemberVideo(String memberId, boolean mute);
    void updateMemberAudio(String memberId, boolean mute);
}
