// Stand-in for com.evrebex.maxhub.mau.hal.api.listener.IHotspot5GDeviceStateChangedListener, a callback of the panel's hardware service
// (not available): the device stand-in (../IHALApiManager.java) calls it when the value is set.
package com.evrebex.maxhub.mau.hal.api.listener;

public interface IHotspot5GDeviceStateChangedListener {
    void onDeviceStateChanged(boolean ready);

    abstract class Stub implements IHotspot5GDeviceStateChangedListener {
    }
}
