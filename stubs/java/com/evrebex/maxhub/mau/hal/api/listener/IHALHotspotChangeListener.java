// Stand-in for com.evrebex.maxhub.mau.hal.api.listener.IHALHotspotChangeListener, a callback of the panel's hardware service
// (not available): the device stand-in (../IHALApiManager.java) calls it when the value is set.
package com.evrebex.maxhub.mau.hal.api.listener;

public interface IHALHotspotChangeListener {
    void onHotspotChange(boolean enable, String ssid);

    abstract class Stub implements IHALHotspotChangeListener {
    }
}
