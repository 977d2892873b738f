// Stand-in for the native side of org.webrtc.CameraSwitchEventHandler (in the SIP and media engine's
// library, which the JVM can't load): a Robolectric shadow telling the engine whose media device handle
// is the native source (ShadowEngine) that the camera switched, or that switching failed.
package org.webrtc;

import com.tencent.bugly.nativecrashreport2.ShadowEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CameraSwitchEventHandler.class)
public class ShadowCameraSwitchEventHandler {

    @Implementation
    protected void nativeOnCameraSwitchDone(long nativeSource, Boolean isFrontCamera) {
        ShadowEngine.ofHandle(nativeSource).cameraSwitched();
    }

    @Implementation
    protected void nativeOnCameraSwitchError(long nativeSource, String errorDescription) {
        ShadowEngine.ofHandle(nativeSource).cameraFault(false);
    }
}
