/*
 * Wraps the 5G hotspot device calls of the HAL API manager in RxJava streams. Each method hands
 * getApiManager a Function that, given an IHALApiManager, calls getHotspot5GDeviceApi(). Register
 * and unregister subscribe at once through applyMainTransformer and the shared register-event
 * observer, while isDeviceReady returns an unsubscribed Observable for the caller to drive.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.applyMainTransformer;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getRegisterEventObserver;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHotspot5GDeviceStateChangedListener;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALHotspot5GDevice {

    /**
     * Fire-and-forget: the outcome goes to getRegisterEventObserver() rather than back to the
     * caller. The constant true shows only that the API call returned without throwing.
     */
    public static void registerHALHotspotDeviceStateChangeListener(IHotspot5GDeviceStateChangedListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getHotspot5GDeviceApi().registerHALHotspotDeviceStateChangeListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    public static void unregisterHALHotspotDeviceStateChangeListener(IHotspot5GDeviceStateChangedListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getHotspot5GDeviceApi().unregisterHALHotspotDeviceStateChangeListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    /**
     * No transformer is applied here, so scheduling and subscription are left to the caller.
     */
    public static Observable<Boolean> isDeviceReady() {
        return getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspot5GDeviceApi().isDeviceReady();
            }
        });
    }
}
