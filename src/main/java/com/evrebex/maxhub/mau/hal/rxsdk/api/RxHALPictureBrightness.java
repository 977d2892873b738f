/*
 * Reads, sets and watches picture brightness through the HAL picture-brightness API, and reports
 * whether brightness control is supported. Listener methods subscribe immediately via
 * applyMainTransformer to the shared register-event observer and return nothing. setBrightness
 * converts the API's Boolean reply into a Completable, while getBrightness and isSupport return
 * Observables the caller must subscribe to. Each method reaches getPictureBrightnessApi() through
 * a Function applied by getApiManager.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.applyMainTransformer;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getRegisterEventObserver;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHALPictureBrightnessChangeListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALPictureBrightness {

    /**
     * No Disposable or stream is returned, so errors in registering reach only
     * getRegisterEventObserver(). The constant true carries no API result.
     */
    public static void registerPictureBrightnessListener(IHALPictureBrightnessChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getPictureBrightnessApi().registerPictureBrightnessListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    public static void unregisterPictureBrightnessListener(IHALPictureBrightnessChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getPictureBrightnessApi().unregisterPictureBrightnessListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    /**
     * The brightness value goes to the API unchecked; transformBooleanToCompletable decides how a
     * false reply affects completion.
     */
    public static Completable setBrightness(final float brightness) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getPictureBrightnessApi().setBrightness(brightness);
            }
        });
        return transformBooleanToCompletable(observable);
    }

    public static Observable<Float> getBrightness() {
        return getApiManager(new Function<IHALApiManager, Float>() {
            @Override
            public Float apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getPictureBrightnessApi().getBrightness();
            }
        });
    }

    /**
     * This class does not consult isSupport itself; the other methods call the API whether or not
     * support is reported.
     */
    public static Observable<Boolean> isSupport() {
        return getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getPictureBrightnessApi().isSupport();
            }
        });
    }
}
