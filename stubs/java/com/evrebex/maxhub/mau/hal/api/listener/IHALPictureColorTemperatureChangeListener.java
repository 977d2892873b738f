// Stand-in for com.evrebex.maxhub.mau.hal.api.listener.IHALPictureColorTemperatureChangeListener, a callback of the panel's hardware service
// (not available): the device stand-in (../IHALApiManager.java) calls it when the value is set.
package com.evrebex.maxhub.mau.hal.api.listener;

public interface IHALPictureColorTemperatureChangeListener {
    void onColorTemperatureChange(String mode);

    abstract class Stub implements IHALPictureColorTemperatureChangeListener {
    }
}
