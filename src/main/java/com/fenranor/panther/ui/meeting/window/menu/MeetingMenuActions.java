/*
 * Actions a meeting menu supports: show, item selection and hiding.
 */
package com.fenranor.panther.ui.meeting.window.menu;

public interface MeetingMenuActions {
    void show();

    void onItemSelected();

    void hideMenu();
}
