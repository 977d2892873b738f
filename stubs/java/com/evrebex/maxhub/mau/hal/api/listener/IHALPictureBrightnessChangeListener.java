// Stand-in for com.evrebex.maxhub.mau.hal.api.listener.IHALPictureBrightnessChangeListener, a callback of the panel's hardware service
// (not available): the device stand-in (../IHALApiManager.java) calls it when the value is set.
package com.evrebex.maxhub.mau.hal.api.listener;

public interface IHALPictureBrightnessChangeListener {
    void onBrightnessChange(float brightness);

    abstract class Stub implements IHALPictureBrightnessChangeListener {
    }
}
