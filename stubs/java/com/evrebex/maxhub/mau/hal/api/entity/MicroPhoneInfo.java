// Stand-in for com.evrebex.maxhub.mau.hal.api.entity.MicroPhoneInfo, data of the panel's hardware service
// (not available), as the device stand-in (../IHALApiManager.java) hands it out.
package com.evrebex.maxhub.mau.hal.api.entity;

public class MicroPhoneInfo {
    public final String version;

    public MicroPhoneInfo(String version) {
        this.version = version;
    }
}
