// Stand-in for com.evrebex.maxhub.mau.hal.api.listener.IHALVolumeChangeListener, a callback of the panel's hardware service
// (not available): the device stand-in (../IHALApiManager.java) calls it when the value is set.
package com.evrebex.maxhub.mau.hal.api.listener;

public interface IHALVolumeChangeListener {
    void onVolumeChange(float volume);
    void onMuteChange(boolean mute);

    abstract class Stub implements IHALVolumeChangeListener {
    }
}
