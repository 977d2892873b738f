/*
 * Single-method hook that asks a meeting menu to refresh itself.
 */
package com.fenranor.panther.ui.meeting.window.menu;

public interface MeetingMenuRefresher {
    void refreshMenu();
}
