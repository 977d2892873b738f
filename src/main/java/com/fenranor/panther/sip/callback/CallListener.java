/*
 * Receives call events keyed by callId: a numeric status, textual info, an end reason, and a
 * conference id.
 */
package com.fenranor.panther.sip.callback;

public interface CallListener {

    void onCallStatus(String callId, int status);

    void onCallInfo(String callId, String status, String message);

    void onCallEnd(String callId, int reason);

    void onConferenceId(String callId, String conferenceId);

}
