// Stand-in for com.evrebex.maxhub.mau.hal.api.listener.IHALInputSourceChangeListener, a callback of the panel's hardware service
// (not available): the device stand-in (../IHALApiManager.java) calls it when the value is set.
package com.evrebex.maxhub.mau.hal.api.listener;

public interface IHALInputSourceChangeListener {
    void onSignalChange(String sourceId, boolean isSignal);
    void onCurrentSourceChange(String sourceId);
    void onConnectChange(String sourceId, boolean isConnected);

    abstract class Stub implements IHALInputSourceChangeListener {
    }
}
