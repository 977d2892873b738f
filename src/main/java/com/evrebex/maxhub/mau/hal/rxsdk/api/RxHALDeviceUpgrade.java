/*
 * Wraps the device upgrade part of the HAL API. Queries for model, version and OTA key return
 * Observables built by getApiManager, which the caller subscribes to. Listener registration,
 * unregistration and upgrade() instead subscribe themselves at once after applyMainTransformer and
 * return nothing, so the caller gets no result from them.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.entity.DeviceModel;
import com.evrebex.maxhub.mau.hal.api.entity.DeviceVersion;
import com.evrebex.maxhub.mau.hal.api.listener.IHALUpgradeListener;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.applyMainTransformer;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getRegisterEventObserver;

public class RxHALDeviceUpgrade {

    /**
     * The listener is a Binder stub so the service can call back into this process; the
     * subscription is made inside this method, with getRegisterEventObserver() receiving the
     * outcome.
     */
    public static void registerHALDeviceUpgradeListener(final IHALUpgradeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getDeviceUpgradeApi().registerHALDeviceUpgradeListener(listener);
                // The constant true only gives the Function a non-null value to emit, since RxJava
                // 2 does not allow null items.
                return true;
            }
        }).compose(applyMainTransformer()).subscribe(getRegisterEventObserver());
    }

    /**
     * The stub is forwarded unchanged; matching it to an earlier registration is left to the
     * service.
     */
    public static void unregisterHALDeviceUpgradeListener(final IHALUpgradeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getDeviceUpgradeApi()
                        .unregisterHALDeviceUpgradeListener(listener);
                return true;
            }
        }).compose(applyMainTransformer()).subscribe(getRegisterEventObserver());
    }

    public static Observable<DeviceModel> getModel() {
        return getApiManager(new Function<IHALApiManager, DeviceModel>() {
            @Override
            public DeviceModel apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getDeviceUpgradeApi().getModel();
            }
        });
    }

    public static Observable<DeviceVersion> getVersion() {
        return getApiManager(new Function<IHALApiManager, DeviceVersion>() {
            @Override
            public DeviceVersion apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getDeviceUpgradeApi().getVersion();
            }
        });
    }

    public static Observable<String> getOtaKey() {
        return getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getDeviceUpgradeApi().getOtaKey();
            }
        });
    }

    /**
     * subscribe() is called with no observer, so neither the true value nor any error is passed
     * back to this caller.
     */
    public static void upgrade(final String filePath) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getDeviceUpgradeApi().upgrade(filePath);
                return true;
            }
        }).compose(applyMainTransformer()).subscribe();
    }
}
