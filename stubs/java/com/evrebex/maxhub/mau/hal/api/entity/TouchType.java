// Stand-in for com.evrebex.maxhub.mau.hal.api.entity.TouchType, data of the panel's hardware service
// (not available): the kind of touch screen (android.content.res.Configuration.TOUCHSCREEN_*).
package com.evrebex.maxhub.mau.hal.api.entity;

public class TouchType {
    public final int type;

    public TouchType(int type) {
        this.type = type;
    }
}
