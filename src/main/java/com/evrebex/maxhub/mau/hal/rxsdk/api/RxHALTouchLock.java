/*
 * Wraps the HAL touch-lock sub-API in RxJava through RxHALApiTransform.getApiManager and
 * getTouchLockApi(). The listener methods subscribe on the spot with applyMainTransformer and
 * getRegisterEventObserver and return void. setLock maps the HAL's boolean reply to a Completable.
 * isLock returns an unsubscribed Observable<Boolean> holding the current lock state.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHALTouchLockChangeListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALTouchLock {

    /**
     * Fire-and-forget: the caller gets no result, and the shared register observer receives it
     * instead.
     */
    public static void registerTouchLockListener(IHALTouchLockChangeListener.Stub listener)  {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getTouchLockApi().registerTouchLockListener(listener);
                // Any value returned by registerTouchLockListener is dropped; true just lets the
                // Function emit.
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * Same chain as registration, but it calls unregisterTouchLockListener.
     */
    public static void unregisterTouchLockListener(IHALTouchLockChangeListener.Stub listener) {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getTouchLockApi().unregisterTouchLockListener(listener);
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * lock is the requested state; the Boolean the Function returns is the HAL's reply to setLock,
     * and transformBooleanToCompletable turns that reply into the Completable's outcome.
     */
    public static Completable setLock(final boolean lock) {
        final Observable<Boolean> observable = RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getTouchLockApi().setLock(lock);
            }
        });
        return RxHALApiTransform.transformBooleanToCompletable(observable);
    }

    /**
     * Not subscribed and without applyMainTransformer; the caller must do both as needed.
     */
    public static Observable<Boolean> isLock() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getTouchLockApi().isLock();
            }
        });
    }
}
