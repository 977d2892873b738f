/*
 * Wraps the HAL brand query as an Observable: getBrand() hands getApiManager a Function that calls
 * getBrandApi().getBrand() on the IHALApiManager it receives and passes the string on.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;

public class RxHALBrand {

    public static Observable<String> getBrand() {
        return getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getBrandApi().getBrand();
            }
        });
    }
}
