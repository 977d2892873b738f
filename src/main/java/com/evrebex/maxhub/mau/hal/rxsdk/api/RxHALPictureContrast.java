/*
 * Exposes the picture-contrast sub-API of the HAL manager as RxJava streams. Every call goes
 * through RxHALApiTransform.getApiManager with a Function that calls getPictureContrastApi().
 * Listener register and unregister subscribe immediately via applyMainTransformer and
 * getRegisterEventObserver and return void. setContrast turns the HAL's boolean reply into a
 * Completable. getContrast and isSupport return plain Observables that the caller has to subscribe
 * to.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHALPictureContrastChangeListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALPictureContrast {

    /**
     * Subscribes here rather than returning the stream, so registration starts, but the caller
     * cannot tell when, or whether, it succeeded.
     */
    public static void registerPictureContrastListener (IHALPictureContrastChangeListener.Stub listener)  {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getPictureContrastApi().registerPictureContrastListener(listener);
                // The register call's own result is ignored; true is emitted only so the Function
                // has a value.
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    public static void unregisterPictureContrastListener(IHALPictureContrastChangeListener.Stub listener) {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getPictureContrastApi().unregisterPictureContrastListener(listener);
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * The float is passed through unchanged; this wrapper does no range check before calling
     * setContrast.
     */
    public static Completable setContrast(final float contrast) {
        final Observable<Boolean> observable = RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getPictureContrastApi().setContrast(contrast);
            }
        });
        return RxHALApiTransform.transformBooleanToCompletable(observable);
    }

    /**
     * Read counterpart of setContrast. It returns the stream unsubscribed and without
     * applyMainTransformer.
     */
    public static Observable<Float> getContrast() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, Float>() {
            @Override
            public Float apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getPictureContrastApi().getContrast();
            }
        });
    }

    /**
     * setContrast and getContrast do not consult isSupport themselves; a caller that wants that
     * guard must subscribe to this first.
     */
    public static Observable<Boolean> isSupport() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getPictureContrastApi().isSupport();
            }
        });
    }
}
