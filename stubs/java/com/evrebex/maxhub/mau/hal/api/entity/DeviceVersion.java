// Stand-in for com.evrebex.maxhub.mau.hal.api.entity.DeviceVersion, data of the panel's hardware service
// (not available), as the device stand-in (../IHALApiManager.java) hands it out.
package com.evrebex.maxhub.mau.hal.api.entity;

public class DeviceVersion {
    public final String version;

    public DeviceVersion(String version) {
        this.version = version;
    }
}
