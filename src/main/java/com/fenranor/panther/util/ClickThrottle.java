package com.fenranor.panther.util;

import android.os.SystemClock;

/**
 * Accepts an action only if at least 500 ms of elapsed realtime have passed since the last
 * accepted one, tracked in one process-wide static field.
 */
public class ClickThrottle {
    private static long lastClickTime;

    @Deprecated
    public static boolean tryAcquire() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < 500) {
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
