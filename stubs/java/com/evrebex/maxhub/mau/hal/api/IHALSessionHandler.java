// Stand-in for com.evrebex.maxhub.mau.hal.api.IHALSessionHandler, the session binder of the panel's
// hardware service "HALService" (a device, not rebuilt). Stub is the service end, in memory: it keeps
// the attached sessions and one device (IHALApiManager). Under Robolectric ShadowHALServiceManager
// answers "HALService" with it.
package com.evrebex.maxhub.mau.hal.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface IHALSessionHandler extends IInterface {

    String attach(IBinder token);

    void detach(String cookie);

    List<String> getSupportApi();

    IHALApiManager getApiManager();

    class Stub extends Binder implements IHALSessionHandler {
        private static final String DESCRIPTOR = IHALSessionHandler.class.getCanonicalName();

        private final IHALApiManager mApiManager = new IHALApiManager();
        /** Attached sessions: cookie to the client's token. */
        public final Map<String, IBinder> sessions = Collections.synchronizedMap(new HashMap<>());

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHALSessionHandler asInterface(IBinder binder) {
            return binder == null ? null : (IHALSessionHandler) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public String attach(IBinder token) {
            String cookie = UUID.randomUUID().toString();
            sessions.put(cookie, token);
            return cookie;
        }

        @Override
        public void detach(String cookie) {
            sessions.remove(cookie);
        }

        /** The device's APIs by name ("Volume", "InputSource", ...). */
        @Override
        public List<String> getSupportApi() {
            List<String> names = new ArrayList<>();
            for (Method method : IHALApiManager.class.getMethods()) {
                String name = method.getName();
                if (name.startsWith("get") && name.endsWith("Api")) {
                    names.add(name.substring(3, name.length() - 3));
                }
            }
            return names;
        }

        @Override
        public IHALApiManager getApiManager() {
            return mApiManager;
        }
    }
}
