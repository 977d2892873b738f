// Stand-in for com.evrebex.maxhub.mau.hal.api.entity.DeviceModel, data of the panel's hardware service
// (not available), as the device stand-in (../IHALApiManager.java) hands it out.
package com.evrebex.maxhub.mau.hal.api.entity;

public class DeviceModel {
    public final String model;

    public DeviceModel(String model) {
        this.model = model;
    }
}
