/*
 * Creates SurfaceViews, sets the local one and sizes them in w by h, and shows a name, the mute
 * state, alerts and overall visibility.
 */
package com.fenranor.panther.ui.home;

import android.content.Context;
import android.view.SurfaceView;

public interface HomeSurfaceHost {
    SurfaceView createSurfaceView(Context context);
    void setLocalSurface(SurfaceView surfaceView);
    void setSurfaceSize(SurfaceView surfaceView, int w, int h);
    void showName(String name);
    void setMuted(boolean isMuted);
    void showAlert(String msg);
	void setVisible(boolean isVisible);
}
