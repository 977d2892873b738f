// Stand-in for com.evrebex.maxhub.mau.hal.api.entity.HotspotInfo, data of the panel's hardware service
// (not available), as the device stand-in (../IHALApiManager.java) hands it out.
package com.evrebex.maxhub.mau.hal.api.entity;

public class HotspotInfo {
    public final String version;

    public HotspotInfo(String version) {
        this.version = version;
    }
}
