package com.fenranor.panther.util;

import android.net.wifi.WifiManager;

public final class WifiSignalHelper {

    public static final WifiSignalHelper INSTANCE = new WifiSignalHelper();

    private WifiSignalHelper() {
    }

    public final int getSignalLevel(int rssi) {
        // With 4 levels, the result is in the range 0–3.
        return WifiManager.calculateSignalLevel(rssi, 4);
    }

    // 返回信号强度对应的 drawable 资源 ID
    public final int getSignalIconRes(int signalLevel) {
        // The lower bound always holds, so this branch takes every non-positive level. Level 3 and
        // above fall to the last icon.
        if (Integer.MIN_VALUE <= signalLevel && signalLevel <= 0) {
            return 2131230976;
        }
        if (signalLevel == 1) {
            return 2131230978;
        } else if (signalLevel == 2) {
            return 2131230979;
        } else {
            return 2131230977;
        }
    }
}
