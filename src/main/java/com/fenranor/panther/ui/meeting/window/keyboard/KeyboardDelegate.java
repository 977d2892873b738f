package com.fenranor.panther.ui.meeting.window.keyboard;

/**
 * Receives one edit at a time. Deletion always targets the last character.
 */
public interface KeyboardDelegate {
    void inputChar(char ch);

    void deleteLastChar();
}
