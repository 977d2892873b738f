/*
 * Java front end of a native calling and media engine loaded from the sipengineml library.
 * initModule must run before any instance is built, because it loads that library and hands the
 * Android context to native code. The constructor then creates the native engine from
 * MediaOptions, and setup passes transport Options and three EGL contexts. These are a root
 * context plus encoder and decoder contexts created sharing it, and they are used by both the
 * native codecs and the renderers from createVideoRender. Calls, registration and activation are
 * native methods, and Call and MediaDevice wrap handles fetched from native code.
 */
package com.tencent.bugly.nativecrashreport2;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import org.webrtc.EglBase;
import org.webrtc.SurfaceViewRenderer;

public class Engine {
    public Engine(MediaOptions options) {
        // Field initializers, including the three EGL contexts, have already run by now;
        // nativeImpl is zeroed before the native engine is created.
        this.nativeImpl = 0;
        initNativeEngine(options);
    }

    public MediaDevice getMediaDevice() {
        return new MediaDevice(getNativeMediaDevice());
    }

    public Call getCall(String callId) {
        // A zero handle from native code means no call, so null is returned rather than a Call
        // wrapping 0.
        long nativeCall = getNativeCall(callId);
        return 0 != nativeCall ? new Call(nativeCall) : null;
    }

    private native long getNativeMediaDevice();
    private native long getNativeCall(String callId);

    public static void initModule(android.content.Context context)
    {
        context.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Loading must come before setAndroidContext, which is itself a native method and would
        // throw UnsatisfiedLinkError without the library.
        loadNativeLibrary();
        setAndroidContext(context);
    }

    public void setup(Options opts) {
        // init runs before the contexts are handed over; the encoder and decoder contexts passed
        // here are the same ones createVideoRender uses.
        init(opts);
        setEGLContext(this.egl.getEglBaseContext());
        setMediaCodecContext(eglEnc.getEglBaseContext(), eglDec.getEglBaseContext());
    }

    static private void loadNativeLibrary() {
        java.lang.System.loadLibrary("sipengineml");
    }

    public native void initLogging(String logPath);

    public native void releaseNativeEngine();

    private static native void setAndroidContext(android.content.Context context);

    private native void init(Options o);
    private native void setEGLContext(org.webrtc.EglBase.Context eglCtx);
    private native void setMediaCodecContext(org.webrtc.EglBase.Context encCtx, org.webrtc.EglBase.Context decCtx);

    private native void initNativeEngine(MediaOptions o);

    public native void setObserver(StateObserver observer);

    public SurfaceView createVideoRender(android.content.Context context, boolean local) {
        SurfaceViewRenderer surface = new SurfaceViewRenderer(context);
        // Local views use the encoder context and remote views the decoder context, matching what
        // setup gives the native codecs; null means no renderer event callbacks.
        if(local)
            surface.init(eglEnc.getEglBaseContext(), null);
        else
            surface.init(eglDec.getEglBaseContext(), null);

        return surface;
    }

    public native int addVideoPreview(SurfaceView preview, VideoParam param, int size);

    public native int removeVideoPreview(int id);

    public native void setVideoParam(VideoParam param);

    public native void registerServer(RegisterSetting registerSetting);

    public native void unregisterServer(String accountUri);

    public native void call(String destination);

    public native void accept(String callId);

    public native void reject(String callId);

    public native void end(String callId);

    public native void setMediaProjectionPermissionResultData(Intent data);

    public native int activate(String code, String uuid, String registerAddr, long timestamp);

    public native int getActivateState();

    private long nativeImpl;

    /**
     * Root context; the next two are created sharing it, so this field must be declared first.
     */
    private final EglBase egl = org.webrtc.EglBase.create();
    private final EglBase eglEnc = org.webrtc.EglBase.create(egl.getEglBaseContext());
    private final EglBase eglDec = org.webrtc.EglBase.create(egl.getEglBaseContext());

    public static class Options {
        public int udpPort;
        public int tcpPort;
        public int tlsPort;
        public int dtlsPort;
        public boolean ipv6;
        public boolean ipv4;
        public String sipCertPath;
    }

    public static class MediaOptions {
        public boolean bExternalAudio;
        public boolean bExternalVideoH264 = false;
        public boolean bExternalEncodeCamera = false;
        public boolean bExternalVideoYUV = false;
        public boolean bExternalContent = false;
        public boolean bInternalAudioPlayThread = false;
        public boolean bVideoHardwareEncodeAndroid = false;
        public boolean bMobilePlatform = false;
        public String mutedCameraImg = "";
    }

    public enum TransportType {
        UDP,
        TCP,
        TLS,
        DTLS,
    }

    public enum TLSVersion {
        TLS1_1,
        TLS1_2
    }

    public static class RegisterSetting {
        public String account;
        public String uri;
        public String server;
        public String proxy;
        public String pwd;
        public TransportType transport;
        public TLSVersion sslVersion;
    }

    public static class VideoParam {
        public int width;
        public int height;
        public int fps;
        public boolean mirror;
    }

    public enum ActivateState {
        Activated,
        WillExpire,
        Expired,
        UnActivate
    }
}
