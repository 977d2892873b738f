/*
 * Hosts a Looper thread that listens for call-state changes and forwards each new state to
 * cbPhoneStateChange. The handler exists only once run has prepared the looper, so before then
 * getHandler returns null and requestStop throws. Quitting the looper returns from loop, which
 * lets run unregister the listener.
 */
package org.webrtc.voiceengine;

import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.webrtc.ContextUtils;
import org.webrtc.Logging;

class LooperThread extends Thread {
    public CBPhoneStateChange cbPhoneStateChange;
    private Handler handler;
    private TelephonyManager telephony;

    @Override
    public void run() {
        Looper.prepare();
        this.handler = new Handler();
        PhoneStateListener myPhoneStateListener = new PhoneStateListener() {
            private static final String TAG = "LooperThread";

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Reads the callback field on each event, so it must be set before a call-state
                // change arrives.
                LooperThread.this.cbPhoneStateChange.PhoneStateChange(state);
                Logging.d(TAG, " phone state: " + state);
            }
        };
        this.telephony = (TelephonyManager) ContextUtils.getApplicationContext().getSystemService("phone");
        this.telephony.listen(myPhoneStateListener, 32);
        Looper.loop();
        this.telephony.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    public void requestStop() {
        this.handler.getLooper().quit();
    }

    public Handler getHandler() {
        return this.handler;
    }
}
