/*
 * Java handle to one native call, created by Engine.getCall, which returns null instead of
 * wrapping a zero handle. Every operation other than construction is a native method: microphone,
 * speaker and camera toggles, screen sharing, render targets, text overlays, statistics and DTMF.
 * TextOverlay is a plain holder of text, colours, position and font, passed to addVideoOverlay.
 */
package com.tencent.bugly.nativecrashreport2;

import android.view.SurfaceView;

public class Call {
    public Call(long nativeObj) {
        this.nativeImpl = nativeObj;
    }

    public native void setObserver(CallEventObserver observer);

    public native int enableMicrophone(boolean isEnable, String guid);

    public native int enableSpeaker(boolean isEnable);

    public native int enableCamera(boolean isEnable);

    public native void startSharing();

    public native void stopSharing();

    public native void setVideoRender(SurfaceView subView);

    public native void setSharingRender(SurfaceView subView);

    public native int addVideoOverlay(TextOverlay textOverlay);

    public native int removeVideoOverlay(long id);

    public native String getMediaStatistics();

    public native void sendDTMF(int dtmf);

    private long nativeImpl;

    static public class TextOverlay {
        public long id;
        public String text;
        public int color;
        public int bgColor;
        public int position;
        public String fontFamily;
        public int fontSize;
    }
}
