/*
 * Switches automatic backlight on or off and watches its state through the HAL picture
 * auto-backlight API. Listener methods subscribe immediately via applyMainTransformer to the
 * shared register-event observer and return void. setAutoBacklight turns the API's Boolean into a
 * Completable, and isAutoBacklight emits the current flag on an Observable left unsubscribed.
 * Every call goes through a Function applied by getApiManager to the IHALApiManager.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.applyMainTransformer;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getRegisterEventObserver;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHALPictureAutoBacklightStateChangeListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALPictureAutoBacklight {

    /**
     * The subscription happens here and no Disposable is returned, so the caller cannot wait for
     * or cancel the registration; its outcome goes only to getRegisterEventObserver().
     */
    public static void registerPictureAutoBacklightListener(IHALPictureAutoBacklightStateChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getPictureAutoBacklightApi().registerPictureAutoBacklightListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    /**
     * Same fire-and-forget path as registration, calling the API's unregister method with the
     * given Stub.
     */
    public static void unregisterPictureAutoBacklightListener(IHALPictureAutoBacklightStateChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getPictureAutoBacklightApi().unregisterPictureAutoBacklightListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    /**
     * auto is passed straight to the API's setAutoBacklight; transformBooleanToCompletable decides
     * how a false return surfaces.
     */
    public static Completable setAutoBacklight(final boolean auto) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getPictureAutoBacklightApi().setAutoBacklight(auto);
            }
        });
        return transformBooleanToCompletable(observable);
    }

    /**
     * Reads the flag from the API rather than from any value kept by this class, which holds no
     * state.
     */
    public static Observable<Boolean> isAutoBacklight() {
        return getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getPictureAutoBacklightApi().isAutoBacklight();
            }
        });
    }
}
