/*
 * Wraps the HAL power-manager standby-supply flag in RxJava. getMauStandbyPowerSupply emits the
 * current boolean. setMauStandbyPowerSupply sends a new value and turns the HAL's boolean reply
 * into a Completable via transformBooleanToCompletable. Neither method subscribes, so the caller
 * must.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALPowerManager {

    public static Observable<Boolean> getMauStandbyPowerSupply() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getPowerManagerApi().getMauStandbyPowerSupply();
            }
        });
    }

    /**
     * Two booleans meet here: standby is the requested setting, while the Boolean the Function
     * returns is the HAL's reply to the call, not an echo of standby.
     */
    public static Completable setMauStandbyPowerSupply(final boolean standby) {
        final Observable<Boolean> observable = RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getPowerManagerApi().setMauStandbyPowerSupply(standby);
            }
        });
        return RxHALApiTransform.transformBooleanToCompletable(observable);
    }
}
