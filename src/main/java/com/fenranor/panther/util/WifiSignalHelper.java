/*
 * Turns a Wi-Fi RSSI into one of four levels, 0 to 3, through WifiManager, and then turns that
 * level into a signal drawable.
 */
package com.fenranor.panther.util;

import android.net.wifi.WifiManager;
import com.fenranor.panther.R;

public final class WifiSignalHelper {

    public static final WifiSignalHelper INSTANCE = new WifiSignalHelper();

    private WifiSignalHelper() {
    }

    public final int getSignalLevel(int rssi) {
        return WifiManager.calculateSignalLevel(rssi, 4);
    }

    // 返回信号强度对应的 drawable 资源 ID
    public final int getSignalIconRes(int signalLevel) {
        // Zero or negative levels show the broken icon. Levels 1 and 2 get their own icons, and
        // anything from 3 upward shows full, so level 3 from getSignalLevel maps to full.
        if (Integer.MIN_VALUE <= signalLevel && signalLevel <= 0) {
            return R.drawable.ic_network_signal_break;
        }
        if (signalLevel == 1) {
            return R.drawable.ic_network_signal_one;
        } else if (signalLevel == 2) {
            return R.drawable.ic_network_signal_two;
        } else {
            return R.drawable.ic_network_signal_full;
        }
    }
}
