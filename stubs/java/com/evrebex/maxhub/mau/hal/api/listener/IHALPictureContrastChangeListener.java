// Stand-in for com.evrebex.maxhub.mau.hal.api.listener.IHALPictureContrastChangeListener, a callback of the panel's hardware service
// (not available): the device stand-in (../IHALApiManager.java) calls it when the value is set.
package com.evrebex.maxhub.mau.hal.api.listener;

public interface IHALPictureContrastChangeListener {
    void onContrastChange(float contrast);

    abstract class Stub implements IHALPictureContrastChangeListener {
    }
}
