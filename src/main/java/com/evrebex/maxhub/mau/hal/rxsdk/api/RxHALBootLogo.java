/*
 * Exposes the boot-logo calls of the HAL API as Rx types. Each method passes getApiManager a
 * Function that picks getBootLogoApi() from the IHALApiManager it receives and forwards one call.
 * Queries return the service's value as an Observable, while the upgrade turns the service's
 * Boolean reply into a Completable through transformBooleanToCompletable.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

public class RxHALBootLogo {

    public static Observable<Integer> getLogoMaxWidth() {
        return getApiManager(new Function<IHALApiManager, Integer>() {
            @Override
            public Integer apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getBootLogoApi().getLogoMaxWidth();
            }
        });
    }

    public static Observable<Integer> getLogoMaxHeight() {
        return getApiManager(new Function<IHALApiManager, Integer>() {
            @Override
            public Integer apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getBootLogoApi().getLogoMaxHeight();
            }
        });
    }

    /**
     * The format list comes straight from the service, with no filtering here.
     */
    public static Observable<List<String>> getLogoSupportFormats() {
        return getApiManager(new Function<IHALApiManager, List<String>>() {
            @Override
            public List<String> apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getBootLogoApi().getLogoSupportFormats();
            }
        });
    }

    /**
     * The path is handed to the service unchanged; no local check of the file is made here.
     */
    public static Completable upgradeNewBootLogo(final String filePath) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getBootLogoApi().upgradeNewBootLogo(filePath);
            }
        });
        return transformBooleanToCompletable(observable);
    }
}
