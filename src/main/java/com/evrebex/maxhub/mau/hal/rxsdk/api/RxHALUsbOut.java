/*
 * Wraps the HAL USB-out mode in RxJava. getUsbOutMode emits the current mode as an Integer.
 * setUsbOutMode sends an int and turns the HAL's boolean reply into a Completable through
 * transformBooleanToCompletable. Both methods return without subscribing.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALUsbOut {

    public static Observable<Integer> getUsbOutMode() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, Integer>() {
            @Override
            public Integer apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getUsbOutApi().getUsbOutMode();
            }
        });
    }

    /**
     * mode is a raw int; this class gives it no names or range, so the accepted values are
     * whatever the HAL uses, as reported by getUsbOutMode.
     */
    public static Completable setUsbOutMode(final int mode) {
        final Observable<Boolean> observable = RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getUsbOutApi().setUsbOutMode(mode);
            }
        });
        return RxHALApiTransform.transformBooleanToCompletable(observable);
    }
}
