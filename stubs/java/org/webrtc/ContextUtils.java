// Stand-in for WebRTC's org.webrtc.ContextUtils: holds the application context, set once by
// initialize (the media engine's set-up hands it over), for code that has no context of its own.
package org.webrtc;

import android.content.Context;

public class ContextUtils {
    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
