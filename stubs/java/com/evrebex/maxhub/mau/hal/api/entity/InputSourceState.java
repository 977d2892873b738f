// Stand-in for com.evrebex.maxhub.mau.hal.api.entity.InputSourceState, data of the panel's hardware
// service (not available): the current input source, as ../IHALApiManager.java reports it.
package com.evrebex.maxhub.mau.hal.api.entity;

public class InputSourceState {
    private final String id;
    private final boolean signal;

    public InputSourceState(String id, boolean signal) {
        this.id = id;
        this.signal = signal;
    }

    public String getId() {
        return id;
    }

    public boolean isSignal() {
        return signal;
    }
}
