// Stand-in for the native side of org.webrtc.CameraEventHandler (in the SIP and media engine's library,
// which the JVM can't load): a Robolectric shadow passing the capturer's camera events to the engine
// whose media device handle is the native source (ShadowEngine), which reports them to its device
// observers.
package org.webrtc;

import com.tencent.bugly.nativecrashreport2.ShadowEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CameraEventHandler.class)
public class ShadowCameraEventHandler {

    @Implementation
    protected void nativeOnCameraOpening(long nativeSource, String cameraName) {
        ShadowEngine.ofHandle(nativeSource).cameraOpened(cameraName);
    }

    @Implementation
    protected void nativeOnCameraDisconnected(long nativeSource) {
        ShadowEngine.ofHandle(nativeSource).cameraFault(true);
    }

    @Implementation
    protected void nativeOnCameraError(long nativeSource, String errorDescription) {
        ShadowEngine.ofHandle(nativeSource).cameraFault(false);
    }

    @Implementation
    protected void nativeOnCameraFreezed(long nativeSource, String errorDescription) {
        ShadowEngine.ofHandle(nativeSource).cameraFault(false);
    }
}
