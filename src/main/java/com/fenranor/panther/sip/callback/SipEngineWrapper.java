package com.fenranor.panther.sip.callback;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import com.tencent.bugly.nativecrashreport2.Call;
import com.tencent.bugly.nativecrashreport2.Engine;

public interface SipEngineWrapper {

    void setPlayoutVolume(String callId, int volumePercent);

    void endCall(String callId);

    /**
     * All audio settings are applied in one call. There is no per-field setter in this interface.
     */
    void setAudioConfig(boolean enable3a, boolean enableSqPack, int fsPack8k16k,
                        int channels, int audioRate, int ptime);

    // 通话功能
    Integer startCall(String callee, long timeoutMs);

    // 呼叫保持
    void hold(String callId);

    // 取消保持
    void resume(String callId);

    // 本端静音
    void mute(String callId);

    // 解除静音
    void unmute(String callId);

    // 设置扬声器状态
    void setSpeaker(String callId, boolean enable);

    // 获取通话信息
    String getCallInfo(String callId);

    void setMode(int mode);

    // 设置视频配置
    void setVideoConfig(boolean enable, int width, int height, int minQP);

    /**
     * setMute and setHoldState cover both directions of mute/unmute and hold/resume with one
     * boolean.
     */
    void setMute(String callId, boolean mute);

    void setHoldState(String callId, boolean hold);

    // 其他功能
    void transfer(String callId);

    /**
     * The view setters below take SurfaceViews, such as those returned here.
     */
    SurfaceView createVideoView(Context context, boolean fullscreen);

    void setPreviewView(String callId, SurfaceView previewView);

    void setRemoteView(String callId, SurfaceView remoteView);

    /**
     * Unlike the preview and remote setters, the local view is not tied to a callId.
     */
    void setLocalView(SurfaceView previewView);

    Integer addTextOverlay(String callId, Call.TextOverlay textOverlay);

    void setVideoSize(SurfaceView videoView, int displayWidth, int displayHeight);

    void setAccount(String account) ;

    /**
     * Sharing callbacks and sharing listeners are registered separately. Each add or set has its
     * own matching remove.
     */
    void setSharingCallback(SharingCallback callback);

    // 引擎状态
    void start();

    /**
     * activate takes the same server, subsystem and signature values as register, plus a timeout.
     */
    Engine.ActivateState activate(String sipServer, String subsystem, String signature, long timeout);

    // 事件订阅接口
    void addCallListener(CallListener listener);

    void removeCallListener(CallListener listener);

    void addSharingListener(SharingListener listener);

    void removeSharingListener(SharingListener listener);

    // 注册管理接口
    void register(String Realm, String serverIP,
                  String sipServer,  String Subsystem , String Signature,Engine.TransportType transportType,Engine.TLSVersion tlsVersion);

    // 生命周期管理
    void handleIntent(Intent intent);

    void removeSharingCallback(SharingCallback callback);
}
