/*
 * Exposes the hotspot's country code through the HAL API manager. getCountryCode emits the value
 * read from getHotspotLocationApi(), and setCountryCode wraps the setter's Boolean result as a
 * Completable via transformBooleanToCompletable. Neither method subscribes or applies a scheduler;
 * the caller does both.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALHotspotLocation {

    public static Observable<String> getCountryCode() {
        return getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspotLocationApi().getCountryCode();
            }
        });
    }

    public static Completable setCountryCode(final String code) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspotLocationApi().setCountryCode(code);
            }
        });
        // How a false result from the setter affects the Completable is decided by
        // transformBooleanToCompletable.
        return transformBooleanToCompletable(observable);
    }
}
