/*
 * Six ways a call can end, separating peer hangup from local hangup.
 */
package com.tencent.bugly.nativecrashreport2;

public enum EndReason {
    kUnreachable,
    kBusy,
    kRejected,
    kHangupByPeer,
    kHangupByLocal,
    kPermission,
}
