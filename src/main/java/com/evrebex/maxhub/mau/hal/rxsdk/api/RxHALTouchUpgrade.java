/*
 * Wraps the HAL touch-upgrade sub-API in RxJava via RxHALApiTransform.getApiManager and
 * getTouchUpgradeApi(). The listener methods and upgrade subscribe immediately and return void.
 * getVersion and getOtaKey return unsubscribed Observables for the caller to subscribe to. Unlike
 * the other methods that subscribe themselves, upgrade passes no observer to subscribe.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.entity.TouchInfo;
import com.evrebex.maxhub.mau.hal.api.listener.IHALUpgradeListener;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALTouchUpgrade {

    /**
     * Subscribes inside the method; the outcome goes to getRegisterEventObserver, not to the
     * caller.
     */
    public static void registerHALTouchUpgradeListener(IHALUpgradeListener.Stub listener)  {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getTouchUpgradeApi().registerHALTouchUpgradeListener(listener);
                // The register call's result is unused; the constant true only completes the
                // Function.
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * Mirror of the register method, calling unregisterHALTouchUpgradeListener.
     */
    public static void unregisterHALTouchUpgradeListener(IHALUpgradeListener.Stub listener)  {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getTouchUpgradeApi().unregisterHALTouchUpgradeListener(listener);
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * Emits the TouchInfo object returned by getModuleVersion on the touch-upgrade sub-API.
     */
    public static Observable<TouchInfo> getVersion() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, TouchInfo>() {
            @Override
            public TouchInfo apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getTouchUpgradeApi().getModuleVersion();
            }
        });
    }

    /**
     * Emits the String from getOTAKey unchanged, once the caller subscribes.
     */
    public static Observable<String> getOtaKey() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getTouchUpgradeApi().getOTAKey();
            }
        });
    }

    /**
     * filePath is handed to the HAL unchecked, and the method returns as soon as the chain is
     * subscribed.
     */
    public static void upgrade(final String filePath) {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getTouchUpgradeApi().upgrade(filePath);
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe();
    }
}
