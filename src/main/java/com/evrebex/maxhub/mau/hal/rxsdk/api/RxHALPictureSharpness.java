/*
 * Wraps the HAL picture-sharpness sub-API in RxJava. Each method gives
 * RxHALApiTransform.getApiManager a Function that calls getPictureSharpnessApi(). The listener
 * methods subscribe immediately through applyMainTransformer and getRegisterEventObserver and
 * return void. setSharpness converts the HAL's boolean reply into a Completable, while
 * getSharpness returns an unsubscribed Observable<Float>.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHALPictureSharpnessChangeListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALPictureSharpness {

    /**
     * Fire-and-forget: subscription happens here, and only getRegisterEventObserver sees success
     * or failure.
     */
    public static void registerHALPictureChangeListener(IHALPictureSharpnessChangeListener.Stub listener)  {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getPictureSharpnessApi().registerHALPictureChangeListener(listener);
                // The result of the register call is not used; true is returned just so the chain
                // emits something.
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * Same pattern as registration, targeting unregisterHALPictureChangeListener on the sharpness
     * sub-API.
     */
    public static void unregisterHALPictureChangeListener(IHALPictureSharpnessChangeListener.Stub listener) {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getPictureSharpnessApi().unregisterHALPictureChangeListener(listener);
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * The float goes to the HAL unchecked; this class applies no bounds of its own.
     */
    public static Completable setSharpness(final float sharpness) {
        final Observable<Boolean> observable = RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getPictureSharpnessApi().setSharpness(sharpness);
            }
        });
        // transformBooleanToCompletable decides how setSharpness's boolean reply becomes
        // completion or error.
        return RxHALApiTransform.transformBooleanToCompletable(observable);
    }

    /**
     * No applyMainTransformer is composed here, unlike the listener methods.
     */
    public static Observable<Float> getSharpness() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, Float>() {
            @Override
            public Float apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getPictureSharpnessApi().getSharpness();
            }
        });
    }
}
