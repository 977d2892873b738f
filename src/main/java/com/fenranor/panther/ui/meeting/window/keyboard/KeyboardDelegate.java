package com.fenranor.panther.ui.meeting.window.keyboard;

/**
 * Receives one key at a time; the close button hangs up.
 */
public interface KeyboardDelegate {
    void inputChar(char ch);

    void hangUp();
}
