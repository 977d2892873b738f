/*
 * Commands for showing, hiding, resetting and loading a member list.
 */
package com.fenranor.panther.ui.meeting.window.member;

public interface MemberActions {
    void show();
    void hide();
    //重置成员列表
    void reset();
    void loadMembers();
}
