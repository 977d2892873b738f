/*
 * Lists five kinds of main menu entry; nothing more.
 */
package com.fenranor.panther.ui.meeting.window.main;

public enum MainMenuType {
    OTHER, MEMBER, INVITE, MEETING_CONTROL, ADD_MEETING_TIME
}
