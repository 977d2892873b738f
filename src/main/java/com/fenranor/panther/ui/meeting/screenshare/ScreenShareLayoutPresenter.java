/*
 * Drives the watching side of a screen share. It creates render surfaces, binds them to the
 * current call's share and video streams, and shows or hides the layout panel as the layout type
 * changes. Attaching a view subscribes it to the layout type, and switchLayout writes the other
 * layout type back into the same LayoutTypeState.
 */
package com.fenranor.panther.ui.meeting.screenshare;

import android.content.Context;
import android.view.SurfaceView;

import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.module.color.LayoutTypeState;
import com.fenranor.panther.module.color.ScreenLayout;
import com.fenranor.panther.sip.callback.SipEngineWrapper;
import com.fenranor.panther.ui.AbstractPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;

/**
 * Watching side of a screen share: renders the shared screen and, in the double flow layout, the
 * call's video in the layout panel beside it.
 */
public class ScreenShareLayoutPresenter extends AbstractPresenter<ScreenShareControlView> {
    private final MeetingInfo meetingInfo;
    private final SipEngineWrapper sipEngine;
    private final LayoutTypeState layoutSettingInfo;

    public ScreenShareLayoutPresenter(Context context, MeetingInfo meetingInfo,
                                      SipEngineWrapper sipEngine, LayoutTypeState layoutSettingInfo) {
        this.meetingInfo = meetingInfo;
        this.sipEngine = sipEngine;
        this.layoutSettingInfo = layoutSettingInfo;
    }

    @Override
    public void onViewAttached(ScreenShareControlView view) {
        subscribeTo(layoutSettingInfo.observeLayoutType().observeOn(AndroidSchedulers.mainThread()), layout -> {
            // The layout's ordinal picks a case through LayoutModeSwitchMap: case 1 hides the
            // panel, case 2 shows it, and any other value leaves the panel as it is.
            switch (LayoutModeSwitchMap.$SwitchMap$com$fenranor$panther$module$color$ScreenFlowMode[layout.ordinal()]) {
                case 1:
                    view.hideLayoutPanel();
                    break;
                case 2:
                    view.showLayoutPanel();
                    break;
            }
            // subscribeTo takes a Kotlin function, so the Java lambda must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    public SurfaceView createRenderView(Context context) {
        return sipEngine.createVideoRender(context, false);
    }

    public void attachShareView(SurfaceView surfaceView) {
        // The call id is read on each call, so the surface binds to whatever call MeetingInfo
        // holds at that moment.
        sipEngine.setSharingRender(meetingInfo.getCallId(), surfaceView);
    }

    public void attachVideoView(SurfaceView surfaceView) {
        sipEngine.setCallRenderView(meetingInfo.getCallId(), surfaceView);
    }

    /**
     * Switches between one flow (the shared screen alone) and two flows (with the video beside it).
     */
    public void switchLayout() {
        // Only SINGLE_SCREEN_SINGLE_FLOW turns into SINGLE_SCREEN_DOUBLE_FLOW; any other layout,
        // double flow included, turns into SINGLE_SCREEN_SINGLE_FLOW.
        layoutSettingInfo.setLayoutType(layoutSettingInfo.getLayoutType() == ScreenLayout.SINGLE_SCREEN_SINGLE_FLOW
                ? ScreenLayout.SINGLE_SCREEN_DOUBLE_FLOW : ScreenLayout.SINGLE_SCREEN_SINGLE_FLOW);
    }
}
