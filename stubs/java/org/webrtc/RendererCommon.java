// Stand-in for WebRTC's org.webrtc.RendererCommon (the real one needs WebRTC's native library):
// only the type of the events listener a SurfaceViewRenderer is initialised with.
package org.webrtc;

public final class RendererCommon {
    public interface RendererEvents {
    }

    private RendererCommon() {
    }
}
