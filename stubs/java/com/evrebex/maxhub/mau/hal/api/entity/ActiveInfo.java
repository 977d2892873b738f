// Stand-in for com.evrebex.maxhub.mau.hal.api.entity.ActiveInfo, data of the panel's hardware service
// (not available), as the device stand-in (../IHALApiManager.java) hands it out.
package com.evrebex.maxhub.mau.hal.api.entity;

public class ActiveInfo {
    public final boolean success;
    public final String sn;

    public ActiveInfo(boolean success, String sn) {
        this.success = success;
        this.sn = sn;
    }
}
