/*
 * Wraps the touch-out device mode switch. The setter builds a Boolean Observable from
 * getDeviceTouchOutModeApi() through getApiManager and turns it into a Completable, while the
 * query returns the mode as a Boolean Observable.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

public class RxHALDeviceTouchOutMode {

    /**
     * The auto flag is captured by the anonymous Function and passed to the service unchanged;
     * read the mode back with isTouchOutDeviceMode().
     */
    public static Completable setTouchOutDeviceMode(final boolean auto) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getDeviceTouchOutModeApi().setTouchOutDeviceMode(auto);
            }
        });
        return transformBooleanToCompletable(observable);
    }

    public static Observable<Boolean> isTouchOutDeviceMode() {
        return getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getDeviceTouchOutModeApi().isTouchOutDeviceMode();
            }
        });
    }
}
