/*
 * Locates the HAL service by name in the system service manager, starts it through an explicit
 * intent when it is not registered, and hands out one cached RxHALSession as an Observable.
 * connect() must run first, because it stores the context that startService() and getHALSession()
 * check. getHALSession() reuses mSession or builds one via createSession(), attaches it and caches
 * it. When no binder is found it restarts the service and pauses one second before retrying. The
 * death recipient and disconnect() both clear the cache, so the next subscription builds a fresh
 * session, and all of this state is static and shared by every caller.
 */
package com.evrebex.maxhub.mau.hal.rxsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.evrebex.maxhub.mau.hal.api.IHALSessionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxHALManager {

    private static final String TAG = RxHALManager.class.getSimpleName();

    private static final String PACKAGE = "com.evrebex.maxhub.mau.hal.service";
    private static final String SERVICE = "com.evrebex.maxhub.mau.hal.service.HALService";
    private static final String HAL_SERVICE = "HALService";
    /**
     * Retry bound for getHALSession(): the loop runs for errorTime 0 through 5, which is six
     * attempts. Each failed attempt is followed by a 1000 ms sleep, so the error comes after about
     * six seconds.
     */
    private static final int MAX_CONNECT_TIME = 5;
    private static final int DELAY_SERVICE_MILLSECONDS = 1000;

    private static Context mContext;
    /**
     * Cached attached session; it is null until the first successful getHALSession() and becomes
     * null again after binder death or disconnect().
     */
    private static RxHALSession mSession;

    /**
     * Registered on the service binder in createSession(); on death it unlinks itself and drops
     * the cache so later subscriptions reconnect.
     */
    public static IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.d(TAG, "binderDied");
            RxHALSession session = mSession;
            if (session != null) {
                session.getSessionHandler().asBinder().unlinkToDeath(this, 0);
                mSession = null;
            }
        }
    };

    public static void connect(Context context) {
        // The application context is kept so the static field does not hold a caller's
        // shorter-lived context.
        mContext = context.getApplicationContext();
        if (!isBinderAlive()) {
            startService();
        }
        Log.d(TAG, "connect");
    }

    public static void disconnect() {
        try {
            RxHALSession session = mSession;
            if (session != null) {
                session.getSessionHandler().asBinder().unlinkToDeath(deathRecipient, 0);
                // detach() sends the stored cookie back; if it throws, the finally block still
                // clears the cache.
                session.detach();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            mSession = null;
        }
        Log.d(TAG, "disconnect");
    }

    /**
     * call connect() first, then call getHALSession()
     */
    public static Observable<RxHALSession> getHALSession() {
        return Observable.create(new ObservableOnSubscribe<RxHALSession>() {
            @Override
            public void subscribe(ObservableEmitter<RxHALSession> emitter) throws Exception {
                for (int errorTime = 0; errorTime <= MAX_CONNECT_TIME; errorTime++) {
                    if (mContext == null) {
                        emitter.onError(new Exception("you should call connect first"));
                        return;
                    }

                    RxHALSession session = mSession;
                    if (session != null) {
                        emitter.onNext(session);
                        emitter.onComplete();
                        return;
                    } else {
                        session = createSession();

                        // attach() runs before the session is emitted, so subscribers always
                        // receive an attached session. If attach throws, the stream errors and
                        // mSession stays null.
                        if (session != null) {
                            session.attach();
                            mSession = session;
                            emitter.onNext(session);
                            emitter.onComplete();
                            return;
                        } else {
                            startService();
                            // This blocks the subscribing thread, because create() runs this body
                            // on subscription unless a scheduler moves it elsewhere.
                            Thread.sleep(DELAY_SERVICE_MILLSECONDS);
                            continue;
                        }
                    }
                }

                Log.e(TAG, "connect HALService failed");
                emitter.onError(new Throwable("connect HALService failed"));
            }
        });
    }

    private static RxHALSession createSession() {
        Log.d(TAG, "createSession");
        IBinder binder = getBinder();
        if (binder != null) {
            IHALSessionHandler handler = IHALSessionHandler.Stub.asInterface(binder);
            try {
                // A failed link is only logged and the session is still returned, but then binder
                // death would not clear it from the cache.
                binder.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            return new RxHALSession(handler);
        }

        return null;
    }

    private static IBinder getBinder() {
        return ServiceManager.getService(HAL_SERVICE);
    }

    private static boolean isBinderAlive() {
        IBinder binder = getBinder();
        return binder != null && binder.isBinderAlive();
    }

    private static void startService() {
        if (mContext == null) {
            Log.e(TAG, "you should call connect first");
            return;
        }

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(PACKAGE, SERVICE));
        mContext.startService(intent);
        Log.d(TAG, "start hal service");
    }
}
