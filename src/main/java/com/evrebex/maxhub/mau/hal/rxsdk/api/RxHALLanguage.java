/*
 * Reads, sets and watches the system language through the HAL language API. Listener registration
 * and removal subscribe immediately and report only to the shared register-event observer after
 * applyMainTransformer. setLanguage turns the API's Boolean into a Completable via
 * transformBooleanToCompletable, and getLanguage returns an unsubscribed Observable of the current
 * code. All four methods reach getLanguageApi() through a Function given to getApiManager.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.applyMainTransformer;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getRegisterEventObserver;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHALLanguageChangeListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALLanguage {

    /**
     * Returns nothing to the caller, so a failed registration is seen only by
     * getRegisterEventObserver(). The true returned inside is a constant, not a result from the
     * API.
     */
    public static void registerHALLanguageChangeListener(IHALLanguageChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getLanguageApi().registerHALLanguageChangeListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    public static void unregisterHALLanguageChangeListener(IHALLanguageChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getLanguageApi().unregisterHALLanguageChangeListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    /**
     * The code string is handed over unchecked; its format is whatever the language API accepts.
     */
    public static Completable setLanguage(final String code) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getLanguageApi().setLanguage(code);
            }
        });
        return transformBooleanToCompletable(observable);
    }

    /**
     * Pairs with setLanguage but emits the value instead of a Completable.
     */
    public static Observable<String> getLanguage() {
        return getApiManager(new Function<IHALApiManager, String>() {
            @Override
            public String apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getLanguageApi().getLanguage();
            }
        });
    }
}
