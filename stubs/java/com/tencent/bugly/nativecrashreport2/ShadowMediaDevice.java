// Stand-in for the native side of com.tencent.bugly.nativecrashreport2.MediaDevice (the devices of the
// SIP and media engine, library sipengineml): a Robolectric shadow over the engine's device lists in
// ShadowEngine (from sipengine.json) and the camera chosen.
package com.tencent.bugly.nativecrashreport2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(MediaDevice.class)
public class ShadowMediaDevice {
    @RealObject
    private MediaDevice real;

    @Implementation
    protected void addEventObserver(MediaDeviceEventObserver observer) {
        engine().deviceObservers.add(observer);
    }

    @Implementation
    protected Device[] getCameras() {
        return engine().cameras.toArray(new Device[0]);
    }

    @Implementation
    protected Device[] getMicrophones() {
        return engine().microphones.toArray(new Device[0]);
    }

    @Implementation
    protected Device[] getSpeakers() {
        return engine().speakers.toArray(new Device[0]);
    }

    @Implementation
    protected Device getCurrentCamera() {
        return engine().camera < engine().cameras.size() ? engine().cameras.get(engine().camera) : null;
    }

    @Implementation
    protected int setupCamera(int index) {
        if (index < 0 || index >= engine().cameras.size()) return -1;
        engine().camera = index;
        return 0;
    }

    @Implementation
    protected int setupCamera(String guid) {
        for (int i = 0; i < engine().cameras.size(); i++) {
            if (engine().cameras.get(i).guid.equals(guid)) return setupCamera(i);
        }
        return -1;
    }

    private ShadowEngine engine() {
        return ShadowEngine.ofHandle(real.nativeImpl);
    }
}
