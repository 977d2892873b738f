/*
 * Reports a sharing result with code and message, a stop, or a userId's sharing.
 */
package com.fenranor.panther.sip.callback;

public interface SharingListener {

    void onSharingResult(boolean success, int code, String message);

    void onSharingStop();

    void onOtherSharing(String userId);

}
