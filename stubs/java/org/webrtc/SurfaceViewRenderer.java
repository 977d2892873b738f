// Stand-in for WebRTC's org.webrtc.SurfaceViewRenderer (the real one renders through EGL and
// WebRTC's native library, which the JVM does not have): a plain SurfaceView. With no GL to set up,
// init only takes the context; frames reach the view through its surface holder.
package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
    }
}
