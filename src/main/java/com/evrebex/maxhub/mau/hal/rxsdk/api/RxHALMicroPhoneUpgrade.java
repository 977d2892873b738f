/*
 * Fetches the microphone module's version details as a MicroPhoneInfo by letting getApiManager
 * apply a Function that calls getMicroPhoneUpgradeApi().getModuleVersion(). The Observable is
 * returned unsubscribed and with no scheduler, so the caller decides both.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.entity.MicroPhoneInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALMicroPhoneUpgrade {

    public static Observable<MicroPhoneInfo> getModuleVersion() {
        return getApiManager(new Function<IHALApiManager, MicroPhoneInfo>() {
            @Override
            public MicroPhoneInfo apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getMicroPhoneUpgradeApi().getModuleVersion();
            }
        });
    }
}
