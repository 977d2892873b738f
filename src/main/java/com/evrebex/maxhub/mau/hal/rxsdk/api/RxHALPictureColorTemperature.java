/*
 * Wraps the picture colour-temperature calls of the HAL API manager in RxJava types. Each method
 * gives RxHALApiTransform.getApiManager a Function that calls getPictureColorTemperatureApi() on
 * the manager it receives. Listener register and unregister subscribe at once, through
 * applyMainTransformer and getRegisterEventObserver, and return nothing to the caller. The query
 * and set methods return their Observable or Completable without subscribing, so the caller must
 * subscribe. Setters hand the HAL's boolean reply to transformBooleanToCompletable.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHALPictureColorTemperatureChangeListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Picture Color Temperature Rx 封装类
 */
public class RxHALPictureColorTemperature {

    /**
     * Fire-and-forget: the chain is built and subscribed inside this method. The HAL call
     * therefore runs from that subscription, and any result or error goes to the shared register
     * observer, not back to the caller.
     */
    public static void registerHALPictureChangeListener (IHALPictureColorTemperatureChangeListener.Stub listener) {

        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getPictureColorTemperatureApi().registerHALPictureChangeListener(listener);
                // Whatever the register call returns is not used; the constant true only gives the
                // Function a value to emit.
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * Mirrors the register method step for step, calling unregisterHALPictureChangeListener on the
     * same sub-API through the same transformer and observer.
     */
    public static  void unregisterHALPictureChangeListener (IHALPictureColorTemperatureChangeListener.Stub listener) {

        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getPictureColorTemperatureApi().unregisterHALPictureChangeListener(listener);
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * Unlike the listener methods, no applyMainTransformer is composed here, so any such transform
     * is left to the caller.
     */
    public static Observable<List<String>> getModeList() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, List<String>>() {
            @Override
            public List<String> apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getPictureColorTemperatureApi().getModeList();
            }
        });
    }

    /**
     * The Function captures mode as final, so the value sent to setMode is the one given when the
     * Completable was built, even if it is subscribed later.
     */
    public static Completable setMode(final String mode) {
        final Observable<Boolean> observable = RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getPictureColorTemperatureApi().setMode(mode);
            }
        });
        // Whether the Completable completes or fails is decided by transformBooleanToCompletable
        // from the boolean that setMode returns.
        return RxHALApiTransform.transformBooleanToCompletable(observable);
    }

    public static Observable<String> getMode() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getPictureColorTemperatureApi().getMode();
            }
        });
    }
}
