/*
 * Wraps the camera tracking calls of the HAL API: each method gives getApiManager a Function that
 * calls one method of getCameraTrackApi() and returns its Boolean.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;

public class RxHALCameraTrack {

    /**
     * Unlike setters that go through transformBooleanToCompletable, this returns the Boolean reply
     * as is, so callers must check its value themselves.
     */
    public static Observable<Boolean> setTrackState(final boolean enable) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getCameraTrackApi().setTrackState(enable);
            }
        });
        return observable;
    }

    public static Observable<Boolean> getTrackState() {
        return getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getCameraTrackApi().getTrackState();
            }
        });
    }

    /**
     * isSupport() is a separate remote query, and the other two methods do not consult it here.
     */
    public static Observable<Boolean> isSupport() {
        return getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getCameraTrackApi().isSupport();
            }
        });
    }
}
