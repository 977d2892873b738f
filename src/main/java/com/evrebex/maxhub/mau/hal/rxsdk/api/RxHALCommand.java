/*
 * Wraps the HAL commands shutdown, reboot and antiActive as Completables. Each method builds an
 * Observable<Boolean> from one getCommandApi() call through getApiManager and converts it with
 * transformBooleanToCompletable, so callers see completion or an error instead of a Boolean.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

public class RxHALCommand {

    /**
     * seconds is passed unchanged to the service; no range check is made here, and its meaning is
     * set by the service.
     */
    public static Completable shutdown(final int seconds) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getCommandApi().shutdown(seconds);
            }
        });
        return transformBooleanToCompletable(observable);
    }

    public static Completable reboot() {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getCommandApi().reboot();
            }
        });
        return transformBooleanToCompletable(observable);
    }

    /**
     * Takes no argument; like the other two, its outcome reaches the caller only as completion or
     * an error.
     */
    public static Completable antiActive() {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getCommandApi().antiActive();
            }
        });
        return transformBooleanToCompletable(observable);
    }
}
