/*
 * Reads the hotspot's SSID, BSSID and password from getHotspotSecretApi() as single-value String
 * Observables. Each method passes getApiManager a Function that makes one read. The stream is
 * returned without subscribing or choosing a thread, so the caller drives both.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALHotspotSecret {

    /**
     * Only getHotspotSecretApi() is touched, and this class keeps no state, so the three getters
     * are independent and can be subscribed in any order or combination.
     */
    public static Observable<String> getSSID() {
        return getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspotSecretApi().getSSID();
            }
        });
    }

    public static Observable<String> getBSSID() {
        return getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspotSecretApi().getBSSID();
            }
        });
    }

    public static Observable<String> getPassword() {
        return getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspotSecretApi().getPassword();
            }
        });
    }
}
