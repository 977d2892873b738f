// Stand-in for com.evrebex.maxhub.mau.hal.api.entity.TouchInfo, data of the panel's hardware service
// (not available), as the device stand-in (../IHALApiManager.java) hands it out.
package com.evrebex.maxhub.mau.hal.api.entity;

public class TouchInfo {
    public final String version;

    public TouchInfo(String version) {
        this.version = version;
    }
}
