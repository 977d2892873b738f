// Stand-in for WebRTC's org.webrtc.Logging (the real one can route to WebRTC's native log): writes
// through android.util.Log.
package org.webrtc;

import android.util.Log;

public class Logging {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
