/*
 * Fetches the hotspot module's version details as a HotspotInfo by having getApiManager apply a
 * Function that calls getHotspotUpgradeApi().getModuleVersion(). The Observable is returned
 * unsubscribed and without a scheduler, leaving both to the caller.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.entity.HotspotInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALHotspotUpgrade {

    public static Observable<HotspotInfo> getModuleVersion() {
        return getApiManager(new Function<IHALApiManager, HotspotInfo>() {
            @Override
            public HotspotInfo apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getHotspotUpgradeApi().getModuleVersion();
            }
        });
    }
}
