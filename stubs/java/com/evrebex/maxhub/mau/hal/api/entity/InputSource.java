// Stand-in for com.evrebex.maxhub.mau.hal.api.entity.InputSource, data of the panel's hardware service
// (not available): one video input of the device (type 1 is the home source), as ../IHALApiManager.java keeps it.
package com.evrebex.maxhub.mau.hal.api.entity;

public class InputSource {
    private final String id;
    private final int type;
    private final boolean connected;
    private final boolean signal;

    public InputSource(String id, int type, boolean connected, boolean signal) {
        this.id = id;
        this.type = type;
        this.connected = connected;
        this.signal = signal;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isSignal() {
        return signal;
    }

    @Override
    public String toString() {
        return "InputSource{id=" + id + ", type=" + type + ", connected=" + connected + ", signal=" + signal + "}";
    }
}
