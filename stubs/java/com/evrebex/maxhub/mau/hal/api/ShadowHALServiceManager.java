// Stand-in for the panel's hardware service app (com.evrebex.maxhub.mau.hal.service, a device, not
// rebuilt), which registers "HALService" with the system's service registry. Under Robolectric this
// shadow of that registry answers the name with the in-memory device, IHALSessionHandler.Stub (one, as a
// panel has); every other name goes to Robolectric's registry.
package com.evrebex.maxhub.mau.hal.api;

import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowHALServiceManager extends ShadowServiceManager {
    private static IHALSessionHandler.Stub device;

    @Implementation
    protected static synchronized IBinder getService(String name) {
        if (!"HALService".equals(name)) {
            return ShadowServiceManager.getService(name);
        }
        if (device == null) {
            device = new IHALSessionHandler.Stub();
        }
        return device;
    }
}
