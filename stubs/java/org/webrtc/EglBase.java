// Stand-in for WebRTC's org.webrtc.EglBase. Maven Central serves WebRTC's Android AAR, but its EGL
// and video classes need the native libjingle library and a GPU's EGL, which the JVM does not have.
// Here an EglBase only holds the context handle that renderers and the media engine are given.
package org.webrtc;

public class EglBase {
    public static final class Context {
        private Context() {
        }
    }

    private final Context mContext = new Context();

    public static EglBase create() {
        return new EglBase();
    }

    public static EglBase create(Context sharedContext) {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return mContext;
    }
}
