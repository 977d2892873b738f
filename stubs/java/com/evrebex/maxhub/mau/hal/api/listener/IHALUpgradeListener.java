// Stand-in for com.evrebex.maxhub.mau.hal.api.listener.IHALUpgradeListener, a callback of the panel's hardware service
// (not available): the device stand-in (../IHALApiManager.java) calls it when the value is set.
package com.evrebex.maxhub.mau.hal.api.listener;

public interface IHALUpgradeListener {
    void onUpgradeResult(String filePath, boolean success);

    abstract class Stub implements IHALUpgradeListener {
    }
}
