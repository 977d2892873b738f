/*
 * Wraps the HAL device reset as a Completable: reset() builds an Observable<Boolean> through
 * getApiManager from getDeviceResetApi().reset() and converts it with
 * transformBooleanToCompletable, so the caller sees completion or an error.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

public class RxHALDeviceReset {

    public static Completable reset() {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getDeviceResetApi().reset();
            }
        });
        return transformBooleanToCompletable(observable);
    }
}
