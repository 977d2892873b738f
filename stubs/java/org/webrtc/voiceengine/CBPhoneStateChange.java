// Stand-in for the callback of the engine vendor's WebRTC voice engine (not served): LooperThread hands
// it each phone call-state change.
package org.webrtc.voiceengine;

public interface CBPhoneStateChange {
    void PhoneStateChange(int state);
}
