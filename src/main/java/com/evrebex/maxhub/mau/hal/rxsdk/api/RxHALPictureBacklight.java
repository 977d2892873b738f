/*
 * Reads, sets and watches the display backlight level through the HAL picture-backlight API.
 * Listener registration and removal subscribe at once, through applyMainTransformer, to the shared
 * register-event observer. setBacklight passes a float level and turns the Boolean reply into a
 * Completable, and getBacklight emits the level as a Float for the caller to subscribe to. All
 * methods are static and reach getPictureBacklightApi() through a Function given to getApiManager.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.applyMainTransformer;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getRegisterEventObserver;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHALPictureBacklightChangeListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALPictureBacklight {

    /**
     * The true emitted on success is fixed, not read from the API, so subscribers learn only that
     * registration did not throw.
     */
    public static void registerPictureBacklightListener(IHALPictureBacklightChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getPictureBacklightApi().registerPictureBacklightListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    public static void unregisterPictureBacklightListener(IHALPictureBacklightChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getPictureBacklightApi().unregisterPictureBacklightListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    /**
     * The float is passed unchecked; its range and units are whatever the backlight API uses.
     */
    public static Completable setBacklight(final float backlight) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getPictureBacklightApi().setBacklight(backlight);
            }
        });
        return transformBooleanToCompletable(observable);
    }

    /**
     * Whatever the backlight API returns is emitted as a Float; no scheduler is applied here.
     */
    public static Observable<Float> getBacklight() {
        return getApiManager(new Function<IHALApiManager, Float>() {
            @Override
            public Float apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getPictureBacklightApi().getBacklight();
            }
        });
    }
}
