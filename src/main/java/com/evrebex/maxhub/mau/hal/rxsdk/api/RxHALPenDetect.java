/*
 * Controls pen detection through the HAL pen-detect API. Register and unregister subscribe at
 * once, through applyMainTransformer, to the shared register-event observer and return nothing.
 * setPenDetectState wraps the Boolean result of switching detection on or off as a Completable.
 * getPenDetectState emits the current on/off flag for the caller to subscribe to. Each method
 * reaches getPenDetectApi() through a Function handed to getApiManager.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.applyMainTransformer;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getRegisterEventObserver;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHALPenDetectChangeListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALPenDetect {

    /**
     * The listener Stub goes to the API as-is. The Function's true is a constant signalling only
     * that the call returned, and any exception reaches getRegisterEventObserver() instead of the
     * caller.
     */
    public static void registerPenDetectChangeListener(IHALPenDetectChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getPenDetectApi().registerPenDetectChangeListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    public static void unregisterPenDetectChangeListener(IHALPenDetectChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getPenDetectApi().unregisterPenDetectChangeListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    /**
     * enable is the requested state; the Completable's handling of a false return is set by
     * transformBooleanToCompletable.
     */
    public static Completable setPenDetectState(final boolean enable) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getPenDetectApi().setPenDetectState(enable);
            }
        });
        return transformBooleanToCompletable(observable);
    }

    /**
     * This reads the state from the API rather than reporting the last value passed to
     * setPenDetectState; the class holds no such value.
     */
    public static Observable<Boolean> getPenDetectState() {
        return getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getPenDetectApi().getPenDetectState();
            }
        });
    }
}
