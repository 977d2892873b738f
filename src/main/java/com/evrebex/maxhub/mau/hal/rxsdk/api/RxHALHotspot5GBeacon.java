/*
 * Wraps the 5G hotspot beacon call: setBeaconData() hands getApiManager a Function that calls
 * getHotspot5GBeanconApi().setBeaconData() and converts the Boolean reply to a Completable with
 * transformBooleanToCompletable.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

public class RxHALHotspot5GBeacon {

    /**
     * The beacon string is passed to the service unchanged; its format is not checked here.
     */
    public static Completable setBeaconData(final String beaconData) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspot5GBeanconApi().setBeaconData(beaconData);
            }
        });
        return transformBooleanToCompletable(observable);
    }
}
