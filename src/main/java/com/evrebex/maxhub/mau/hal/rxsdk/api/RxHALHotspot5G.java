/*
 * Wraps the 5G hotspot part of the HAL API. Each method hands getApiManager a Function that calls
 * one method of getHotspot5GApi() on the IHALApiManager it receives. The setters for enable, SSID,
 * password and hidden state, and also applyChanges(), return Completables made from the service's
 * Boolean reply by transformBooleanToCompletable. The getters for enable, SSID, BSSID, password
 * and hidden state return the reply as an Observable. Listener registration and unregistration
 * subscribe themselves after applyMainTransformer, hand the outcome to getRegisterEventObserver()
 * and return nothing.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHALHotspotChangeListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.applyMainTransformer;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getRegisterEventObserver;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

public class RxHALHotspot5G {

    /**
     * The listener is a Binder stub so the service can call it across processes; the subscription
     * is made here rather than by the caller.
     */
    public static void registerHALHotspotChangeListener(final IHALHotspotChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getHotspot5GApi().registerHALHotspotChangeListener(listener);
                // true is returned only so the Function emits a non-null item, because RxJava 2
                // rejects null values.
                return true;
            }
        }).compose(applyMainTransformer()).subscribe(getRegisterEventObserver());
    }

    /**
     * The stub is forwarded unchanged; matching it against an earlier registration is up to the
     * service.
     */
    public static void unregisterHALHotspotChangeListener(final IHALHotspotChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getHotspot5GApi().unregisterHALHotspotChangeListener(listener);
                return true;
            }
        }).compose(applyMainTransformer()).subscribe(getRegisterEventObserver());
    }

    /**
     * Each setter's parameter is captured by its anonymous Function, which is why the parameters
     * are declared final.
     */
    public static Completable setEnable(final boolean enable) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspot5GApi().setEnable(enable);
            }
        });
        return transformBooleanToCompletable(observable);
    }

    public static Observable<Boolean> isEnable() {
        return getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspot5GApi().isEnable();
            }
        });
    }

    /**
     * The SSID string goes to the service as given; no length or character check is made here.
     */
    public static Completable setSSID(final String ssid) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspot5GApi().setSSID(ssid);
            }
        });
        return transformBooleanToCompletable(observable);
    }

    public static Observable<String> getSSID() {
        return getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspot5GApi().getSSID();
            }
        });
    }

    /**
     * There is no matching setter for the BSSID; it is only read.
     */
    public static Observable<String> getBSSID() {
        return getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspot5GApi().getBSSID();
            }
        });
    }

    /**
     * The password is passed unchanged, with no local validation.
     */
    public static Completable setPassword(final String password) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspot5GApi().setPassword(password);
            }
        });
        return transformBooleanToCompletable(observable);
    }

    /**
     * Returns the password string as the service reports it.
     */
    public static Observable<String> getPassword() {
        return getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspot5GApi().getPassword();
            }
        });
    }

    /**
     * hide is passed to the service unchanged; isHide() reads it back.
     */
    public static Completable setHide(final boolean hide) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspot5GApi().setHide(hide);
            }
        });
        return transformBooleanToCompletable(observable);
    }

    public static Observable<Boolean> isHide() {
        return getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspot5GApi().isHide();
            }
        });
    }

    /**
     * This is a separate remote call with no arguments. The setters above do not invoke it
     * themselves, so the service decides whether their values need it to take effect.
     */
    public static Completable applyChanges() {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspot5GApi().applyChanges();
            }
        });
        return transformBooleanToCompletable(observable);
    }
}
