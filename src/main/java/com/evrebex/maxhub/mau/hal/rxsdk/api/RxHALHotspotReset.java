/*
 * Wraps the hotspot reset call as a Completable. getApiManager runs getHotspotResetApi().reset(),
 * and transformBooleanToCompletable turns its Boolean into completion.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALHotspotReset {

    /**
     * The caller must subscribe to the returned Completable; this method adds no subscription or
     * scheduler of its own.
     */
    public static Completable reset() {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspotResetApi().reset();
            }
        });
        return transformBooleanToCompletable(observable);
    }
}
