/*
 * Wraps the factory property store of the HAL API as key-value calls: both methods hand
 * getApiManager a Function over getFactoryApi() and emit the service's reply as an Observable.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;

public class RxHALFactory {

    /**
     * The Boolean reply is emitted as is, not turned into a Completable, so the caller checks it;
     * key and value go through unchanged.
     */
    public static Observable<Boolean> setFactoryProperty(final String key, final String value) {
        return getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getFactoryApi().setFactoryProperty(key, value);
            }
        });
    }

    public static Observable<String> getFactoryProperty(final String key) {
        return getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getFactoryApi().getFactoryProperty(key);
            }
        });
    }
}
