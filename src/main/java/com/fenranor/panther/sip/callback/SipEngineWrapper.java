/*
 * Wraps a SIP engine behind one interface. It covers listener registration for three callback
 * types, engine setup and server registration, and call control by callId. It also handles render
 * surfaces, local preview and sharing, per-call media toggles, camera and video settings, and
 * statistics, overlays and license activation.
 */
package com.fenranor.panther.sip.callback;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import com.tencent.bugly.nativecrashreport2.Call;
import com.tencent.bugly.nativecrashreport2.Engine;

public interface SipEngineWrapper {

    // 事件订阅接口
    /**
     * Sharing callbacks and sharing listeners are registered separately. Each add has its own
     * matching remove.
     */
    void addSipListener(SharingCallback listener);

    void removeSipListener(SharingCallback listener);

    void addCallListener(CallListener listener);

    void removeCallListener(CallListener listener);

    void addSharingListener(SharingListener listener);

    void removeSharingListener(SharingListener listener);

    // 引擎状态
    void enterMeeting(String callId);

    /**
     * Takes IPv4 and IPv6 flags plus one port for each transport: UDP, TCP, TLS and DTLS.
     */
    void initEngine(boolean isIpv4, boolean isIpV6, int udpPort, int tcpPort, int tlsPort, int dtlsPort);

    // 注册管理接口
    void registerServer(String url, String server, String proxy, String account, String password,
                        Engine.TransportType transport, Engine.TLSVersion sslVersion);

    /**
     * Counterpart to registerServer, taking no arguments.
     */
    void unregisterServer();

    // 通话功能
    void makeCall(String peer);

    void acceptCall(String callId);

    void endCall(String callId);

    void rejectCall(String callId);

    /**
     * Sends one DTMF key, given as an int, on the named call.
     */
    void sendDtmf(String callId, int key);

    /**
     * The isLocal flag selects a local or remote render. The returned SurfaceView is the type that
     * the render setters and preview methods accept.
     */
    SurfaceView createVideoRender(Context context, boolean isLocal);

    void setCallRenderView(String callId, SurfaceView surfaceView);

    /**
     * Unlike the call render setters, the local preview is not tied to a callId.
     */
    void addLocalPreview(SurfaceView surfaceView, int width, int height);

    /**
     * Counterpart to addLocalPreview; it takes only the surface, without width and height.
     */
    void removeLocalPreview(SurfaceView surfaceView);

    void setSharingRender(String callId, SurfaceView surfaceView);

    void startSharing(String callId);

    void stopSharing(String callId);

    /**
     * Each media toggle acts on one callId with a boolean enable flag.
     */
    void setSpeakerEnabled(String callId, boolean enable);

    void setMicrophoneEnabled(String callId, boolean enable);

    void setCameraEnabled(String callId, boolean enable);

    // 生命周期管理
    void setMediaProjectionData(Intent data);

    // 设置视频配置
    void setVideoParam(boolean mirror, int fps, int width, int height);

    /**
     * Chooses a camera by integer index, independent of any callId.
     */
    void setCameraIndex(int index);

    // 获取通话信息
    String getMediaStatistics(String callId);

    /**
     * Returns a boxed Integer, so callers must allow for null before unboxing.
     */
    Integer addVideoOverlay(String callId, Call.TextOverlay overlay);

    /**
     * Takes a long id and, like addVideoOverlay, returns a boxed Integer.
     */
    Integer removeVideoOverlay(String callId, long id);

    /**
     * Returns an Engine.ActivateState computed from the license, security, sn and timestamp
     * values.
     */
    Engine.ActivateState activate(String license, String security, String sn, long timestamp);
}
