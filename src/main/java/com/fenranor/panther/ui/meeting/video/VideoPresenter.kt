/*
 * Bridges the video screen and the SIP engine: createRemoteView asks the engine for a render
 * SurfaceView, and attachRemoteView ties a given view to the call id of the current meeting. The
 * view attach and detach hooks do nothing.
 */
package com.fenranor.panther.ui.meeting.video

import android.content.Context
import android.view.SurfaceView
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.sip.callback.SipEngineWrapper
import com.fenranor.panther.ui.AbstractPresenter

class VideoPresenter constructor(
        mContext: Context,
        private val mSipEngine: SipEngineWrapper,
        private val mMeetingInfo: MeetingInfo
) : AbstractPresenter<VideoView>() {

    fun createRemoteView(context: Context): SurfaceView? {
        return mSipEngine.createVideoRender(context, false)
    }

    fun attachRemoteView(surfaceView: SurfaceView) {
        mSipEngine.setCallRenderView(mMeetingInfo.callId, surfaceView)
    }

    override fun onViewAttached(view: VideoView) {

    }

    override fun onViewDetached(view: VideoView) {

    }
}
