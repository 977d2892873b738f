/*
 * Engine callbacks set through Engine.setObserver: init completion, registration result, incoming
 * calls, errors, call status, call end and conference id, keyed by call id.
 */
package com.tencent.bugly.nativecrashreport2;

public interface StateObserver {
    void onInitCompleted(Error error);
    void onRegisterState(boolean isSuccess, Error error);
    void onIncomingCall(String callId, String name, String uri);
    void onError(Error info);
    void onCallStatus(String callId, int status);
    void onCallEnd(String callId, int reason);
    void onConferenceId(String callId, String conferenceId);
}
