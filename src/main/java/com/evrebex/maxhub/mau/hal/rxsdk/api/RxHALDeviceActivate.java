/*
 * Wraps the device activation queries and the activation call. Each method hands getApiManager a
 * Function that calls one method of getDeviceActivateApi() and emits its result unchanged as an
 * Observable. No result is turned into a Completable here, so active() gives the caller the
 * ActiveInfo object to inspect.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.entity.ActiveInfo;
import com.evrebex.maxhub.mau.hal.api.entity.TouchType;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;

public class RxHALDeviceActivate {

    public static Observable<String> getSn() {
        return getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getDeviceActivateApi().getSn();
            }
        });
    }

    public static Observable<TouchType> getTouchType() {
        return getApiManager(new Function<IHALApiManager, TouchType>() {
            @Override
            public TouchType apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getDeviceActivateApi().getTouchType();
            }
        });
    }

    public static Observable<Boolean> isActivated() {
        return getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getDeviceActivateApi().isActivated();
            }
        });
    }

    /**
     * The Long is emitted as the service returns it; its unit and base are set by the service, not
     * converted here.
     */
    public static Observable<Long> getDemoExpiration() {
        return getApiManager(new Function<IHALApiManager, Long>() {
            @Override
            public Long apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getDeviceActivateApi().getDemoExpiration();
            }
        });
    }

    /**
     * The activation code goes to the service unchanged, and the ActiveInfo reply is the only
     * result, so success has to be read from it.
     */
    public static Observable<ActiveInfo> active(final String activationCode) {
        return getApiManager(new Function<IHALApiManager, ActiveInfo>() {
            @Override
            public ActiveInfo apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getDeviceActivateApi().active(activationCode);
            }
        });
    }
}
