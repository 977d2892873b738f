/*
 * Wraps the HAL picture-mode sub-API in RxJava. Every method passes
 * RxHALApiTransform.getApiManager a Function that calls getPictureModeApi(). Listener register and
 * unregister subscribe on the spot through applyMainTransformer and getRegisterEventObserver. The
 * mode methods return unsubscribed streams: getModeList emits the available names as a
 * List<String>, getMode emits the current one, and setMode sends a name and maps the HAL's boolean
 * reply to a Completable.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHALPictureModeChangeListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class RxHALPictureMode {

    /**
     * Built and subscribed inside the method, so the caller gets no handle on the outcome; the
     * shared register observer receives it instead.
     */
    public static void registerHALPictureModeChangeListener(IHALPictureModeChangeListener.Stub listener)  {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getPictureModeApi().registerHALPictureModeChangeListener(listener);
                // The register call's return, if any, is dropped; the constant true just completes
                // the Function.
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * Same chain as the register method, but it calls unregisterHALPictureModeChangeListener.
     */
    public static void unregisterHALPictureModeChangeListener(IHALPictureModeChangeListener.Stub listener) {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getPictureModeApi().unregisterHALPictureModeChangeListener(listener);
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * Emits the list exactly as getModeList gives it; nothing here filters, sorts or caches it.
     */
    public static Observable<List<String>> getModeList() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, List<String>>() {
            @Override
            public List<String> apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getPictureModeApi().getModeList();
            }
        });
    }

    /**
     * mode is not checked against getModeList here. An unknown name still reaches the HAL, and the
     * outcome rests on the boolean it returns, via transformBooleanToCompletable.
     */
    public static Completable setMode(final String mode) {
        final Observable<Boolean> observable = RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getPictureModeApi().setMode(mode);
            }
        });
        return RxHALApiTransform.transformBooleanToCompletable(observable);
    }

    /**
     * Returned unsubscribed and without applyMainTransformer, so scheduling and subscription are
     * left to the caller.
     */
    public static Observable<String> getMode() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getPictureModeApi().getMode();
            }
        });
    }
}
