// Stand-in for com.evrebex.maxhub.mau.hal.api.listener.IHALPictureAutoBacklightStateChangeListener, a callback of the panel's hardware service
// (not available): the device stand-in (../IHALApiManager.java) calls it when the value is set.
package com.evrebex.maxhub.mau.hal.api.listener;

public interface IHALPictureAutoBacklightStateChangeListener {
    void onAutoBacklightChange(boolean auto);

    abstract class Stub implements IHALPictureAutoBacklightStateChangeListener {
    }
}
