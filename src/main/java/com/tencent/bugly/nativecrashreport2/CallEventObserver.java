/*
 * Screen-sharing callbacks for a Call: request, result with error code and reason, stop, and
 * remote sharing.
 */
package com.tencent.bugly.nativecrashreport2;

public interface CallEventObserver {
    public boolean onSharingRequest();
    public void onSharingResult(boolean hasSuccess, int errorCode, String reason);
    public void onSharingStop();
    public void onOtherSharing(String remoteUri);
}
