/*
 * Gets and sets the multi-pen mode through the HAL multi-pen API. getMultiPenMode emits the mode
 * as an Integer. setMultiPenMode passes an int mode to the setter and turns its Boolean result
 * into a Completable. Neither method subscribes or applies a scheduler.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALMultiPen {
    public static Observable<Integer> getMultiPenMode() {
        return getApiManager(new Function<IHALApiManager, Integer>() {
            @Override
            public Integer apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getMultiPenApi().getMultiPenMode();
            }
        });
    }

    /**
     * The mode is passed unchecked; its valid values are defined by the multi-pen API.
     */
    public static Completable setMultiPenMode(final int mode) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getMultiPenApi().setMultiPenMode(mode);
            }
        });
        return transformBooleanToCompletable(observable);
    }
}
