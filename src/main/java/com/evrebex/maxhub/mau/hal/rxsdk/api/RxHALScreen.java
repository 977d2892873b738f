/*
 * Wraps the HAL screen sub-API in RxJava, with every call routed through
 * RxHALApiTransform.getApiManager and getScreenApi(). Listener register and unregister subscribe
 * immediately via applyMainTransformer and getRegisterEventObserver and return nothing.
 * getScreenState returns an unsubscribed Observable<Boolean>. setScreenState converts the HAL's
 * boolean reply into a Completable with transformBooleanToCompletable.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHALScreenListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALScreen {

    /**
     * Subscribed inside the method, so the caller cannot wait on or observe the registration; the
     * shared register observer gets the outcome.
     */
    public static void registerHALScreenListener(IHALScreenListener.Stub listener)  {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getScreenApi().registerHALScreenListener(listener);
                // The register call's own return is ignored; true is emitted only to satisfy the
                // Function.
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * Mirror of registerHALScreenListener, calling unregisterHALScreenListener through the same
     * transformer and observer.
     */
    public static void unregisterHALScreenListener(IHALScreenListener.Stub listener) {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getScreenApi().unregisterHALScreenListener(listener);
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * Left unsubscribed and without applyMainTransformer; the caller chooses scheduling and
     * subscribes.
     */
    public static Observable<Boolean> getScreenState() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getScreenApi().getScreenState();
            }
        });
    }

    /**
     * state is the requested screen state, whereas the Boolean the Function returns is the HAL's
     * reply to setScreenState; transformBooleanToCompletable maps that reply to the Completable's
     * result.
     */
    public static Completable setScreenState(final boolean state) {
        final Observable<Boolean> observable = RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getScreenApi().setScreenState(state);
            }
        });
        return RxHALApiTransform.transformBooleanToCompletable(observable);
    }
}
