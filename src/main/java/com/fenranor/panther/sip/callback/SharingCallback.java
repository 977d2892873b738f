/*
 * Reports sharing as an update with count and sessionId, an error code, or a state.
 */
package com.fenranor.panther.sip.callback;

public interface SharingCallback {
    void onSharingUpdate(boolean active, int count, String sessionId);
    void onSharingError(int errorCode);
    void onSharingState(int state);
}
