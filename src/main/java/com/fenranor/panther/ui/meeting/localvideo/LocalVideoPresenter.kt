/*
 * Connects the local video screen to the SIP engine and the meeting state. When a view attaches,
 * the presenter pushes the user name and then forwards each camera-enabled change to the view on
 * the main thread. The surface methods pass render views straight to the engine's local preview
 * calls.
 */
package com.fenranor.panther.ui.meeting.localvideo

import android.content.Context
import android.view.SurfaceView
import com.fenranor.panther.model.meeting.LocalMediaToggles
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.sip.callback.SipEngineWrapper
import com.fenranor.panther.ui.AbstractPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

class LocalVideoPresenter(
    mContext: Context,
    private val mSipEngine: SipEngineWrapper,
    private val mMeetingConfig: LocalMediaToggles,
    private val mUserInfo: UserSessionState
) : AbstractPresenter<LocalVideoView>() {

    override fun onViewAttached(view: LocalVideoView) {
        // The name is read once at attach time, so a later change to the auth info does not update
        // the view.
        view.showUserName(mUserInfo.getAuthInfo().userName)
        // observeOn moves delivery to the main thread because the callback touches views.
        subscribeTo(mMeetingConfig.observeLocalVideoEnabled().observeOn(AndroidSchedulers.mainThread())) {
            view.setVideoMirrored(it)
        }
    }

    override fun onViewDetached(view: LocalVideoView) {
    }

    /**
     * The Context parameter is used for rendering, while the constructor's mContext is never used.
     */
    fun createLocalSurface(context: Context): SurfaceView {
        return mSipEngine.createVideoRender(context, true)
    }

    fun attachLocalSurface(surfaceView: SurfaceView, width: Int, height: Int) {
        // The width and height come from the fragment's dimension resources.
        mSipEngine.addLocalPreview(surfaceView, width, height)
    }

    fun detachLocalSurface(surfaceView: SurfaceView) {
        mSipEngine.removeLocalPreview(surfaceView)
    }

}
