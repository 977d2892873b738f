/*
 * Relays camera-switch success or failure to native code, tagged with the native source handle
 * stored at construction.
 */
package org.webrtc;

public class CameraSwitchEventHandler implements CameraVideoCapturer.CameraSwitchHandler {
    private long mNativeSource;

    public CameraSwitchEventHandler(long nativeSource) {
        mNativeSource = nativeSource;
    }

    private native void nativeOnCameraSwitchDone(long nativeSource, Boolean isFrontCamera);

    private native void nativeOnCameraSwitchError(long nativeSource, String errorDescription);

    @Override
    public void onCameraSwitchDone(boolean isFrontCamera) {
        // Boxed because the native method declares a Boolean parameter rather than a primitive.
        nativeOnCameraSwitchDone(this.mNativeSource, Boolean.valueOf(isFrontCamera));
    }

    @Override
    public void onCameraSwitchError(String errorDescription) {
        nativeOnCameraSwitchError(this.mNativeSource, errorDescription);
    }
}
