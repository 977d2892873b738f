/*
 * Forwards each camera lifecycle callback from the capturer to native code, passing the stored
 * native source handle as the first argument so the native side can route the event. Each override
 * is a one-line bridge to its matching native method, and the handle is set once in the
 * constructor and never changed here.
 */
package org.webrtc;

public class CameraEventHandler implements CameraVideoCapturer.CameraEventsHandler {
    /**
     * Opaque native handle passed unchanged to every native call; this class never frees or resets
     * it.
     */
    private long mNativeSource;

    public CameraEventHandler(long nativeSource) {
        mNativeSource = nativeSource;
    }

    private native void nativeOnCameraClosed(long nativeSource);

    private native void nativeOnCameraDisconnected(long nativeSource);

    private native void nativeOnCameraError(long nativeSource, String errorDescription);

    private native void nativeOnCameraFreezed(long nativeSource, String errorDescription);

    private native void nativeOnCameraOpening(long nativeSource, String cameraName);

    private native void nativeOnFirstFrameAvailable(long nativeSource);

    @Override
    public void onCameraError(String errorDescription) {
        nativeOnCameraError(this.mNativeSource, errorDescription);
    }

    @Override
    public void onCameraDisconnected() {
        nativeOnCameraDisconnected(this.mNativeSource);
    }

    @Override
    public void onCameraFreezed(String errorDescription) {
        nativeOnCameraFreezed(this.mNativeSource, errorDescription);
    }

    @Override
    public void onCameraOpening(String cameraName) {
        nativeOnCameraOpening(this.mNativeSource, cameraName);
    }

    @Override
    public void onFirstFrameAvailable() {
        nativeOnFirstFrameAvailable(this.mNativeSource);
    }

    @Override
    public void onCameraClosed() {
        nativeOnCameraClosed(this.mNativeSource);
    }
}
