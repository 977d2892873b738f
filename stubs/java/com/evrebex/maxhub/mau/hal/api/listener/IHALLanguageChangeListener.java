// Stand-in for com.evrebex.maxhub.mau.hal.api.listener.IHALLanguageChangeListener, a callback of the panel's hardware service
// (not available): the device stand-in (../IHALApiManager.java) calls it when the value is set.
package com.evrebex.maxhub.mau.hal.api.listener;

public interface IHALLanguageChangeListener {
    void onLanguageChange(String code);

    abstract class Stub implements IHALLanguageChangeListener {
    }
}
