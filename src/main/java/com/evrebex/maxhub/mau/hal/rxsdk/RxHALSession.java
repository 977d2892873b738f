/*
 * Holds the remote session handler and the cookie string returned when attaching, which detach()
 * sends back to end that session.
 */
package com.evrebex.maxhub.mau.hal.rxsdk;

import android.os.Binder;
import android.os.RemoteException;

import com.evrebex.maxhub.mau.hal.api.IHALSessionHandler;

public class RxHALSession {

    private IHALSessionHandler mSessionHandler;
    private String mCookies;

    RxHALSession(IHALSessionHandler handler) {
        mSessionHandler = handler;
    }

    void attach() throws RemoteException {
        if (mSessionHandler != null) {
            // A new Binder serves as this client's token; with a null handler, attach and detach
            // do nothing.
            mCookies = mSessionHandler.attach(new Binder());
        }
    }

    void detach() throws RemoteException {
        if (mSessionHandler != null) {
            mSessionHandler.detach(mCookies);
        }
    }

    public IHALSessionHandler getSessionHandler() {
        return mSessionHandler;
    }
}
