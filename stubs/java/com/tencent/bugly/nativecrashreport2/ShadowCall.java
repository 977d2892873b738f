// Stand-in for the native side of com.tencent.bugly.nativecrashreport2.Call (a call of the SIP and media
// engine, library sipengineml): a Robolectric shadow over the call's state in ShadowEngine. The media
// statistics are the figures of that state: what each stream sends as the switches and video settings
// stand; the in-memory link loses nothing and adds no jitter.
package com.tencent.bugly.nativecrashreport2;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Call.class)
public class ShadowCall {
    static final String AUDIO_CODEC = "opus", VIDEO_CODEC = "H264";
    static final long AUDIO_RATE = 32 * 1024;

    private ShadowEngine.CallState call;

    @Implementation
    protected void __constructor__(long nativeObj) {
        call = (ShadowEngine.CallState) ShadowEngine.handles.get(nativeObj);
    }

    @Implementation
    protected void setObserver(CallEventObserver observer) {
        call.observer = observer;
    }

    @Implementation
    protected int enableMicrophone(boolean isEnable, String guid) {
        call.microphone = isEnable;
        return 0;
    }

    @Implementation
    protected int enableSpeaker(boolean isEnable) {
        call.speaker = isEnable;
        return 0;
    }

    @Implementation
    protected int enableCamera(boolean isEnable) {
        call.camera = isEnable;
        return 0;
    }

    /** Sharing needs the screen capture permission handed to the engine first. */
    @Implementation
    protected void startSharing() {
        boolean ok = call.engine.mayShareScreen();
        call.sharing = ok;
        if (call.observer != null) {
            call.observer.onSharingResult(ok, ok ? 0 : ErrorCode.ecPermission.Val(), ok ? "" : "no screen capture permission");
        }
    }

    @Implementation
    protected void stopSharing() {
        call.sharing = false;
        if (call.observer != null) call.observer.onSharingStop();
    }

    @Implementation
    protected int addVideoOverlay(Call.TextOverlay textOverlay) {
        call.overlays.put(textOverlay.id, textOverlay);
        return 0;
    }

    @Implementation
    protected int removeVideoOverlay(long id) {
        return call.overlays.remove(id) != null ? 0 : -1;
    }

    @Implementation
    protected void sendDTMF(int dtmf) {
        call.engine.dtmf(call, dtmf);
    }

    @Implementation
    protected String getMediaStatistics() {
        Engine.VideoParam video = call.engine.videoParam;
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        MediaStatistics s = new MediaStatistics();
        s.audioSnd = audio(call.connected && call.microphone);
        s.audioRcv = audio(call.connected && call.speaker);
        s.videoSnd = video(call.connected && call.camera, video.width, video.height, video.fps);
        s.videoRcv = video(call.connected, video.width, video.height, video.fps);
        s.contentSnd = video(call.connected && call.sharing, screen.widthPixels, screen.heightPixels, video.fps);
        s.contentRcv = video(false, 0, 0, 0);
        return ShadowEngine.gson.toJson(s);
    }

    private static MediaStatistics.AudioStatistics audio(boolean on) {
        MediaStatistics.AudioStatistics a = new MediaStatistics.AudioStatistics();
        a.codec = on ? AUDIO_CODEC : "";
        a.rate = on ? AUDIO_RATE : 0;
        return a;
    }

    private static MediaStatistics.VideoStatistics video(boolean on, long width, long height, long fps) {
        MediaStatistics.VideoStatistics v = new MediaStatistics.VideoStatistics();
        v.codec = on ? VIDEO_CODEC : "";
        v.width = on ? width : 0;
        v.height = on ? height : 0;
        v.fps = on ? fps : 0;
        return v;
    }
}
