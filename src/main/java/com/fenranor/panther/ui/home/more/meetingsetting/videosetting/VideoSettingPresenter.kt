/*
 * Backs the video settings page by acting as both of its delegates. On attach it lists cameras,
 * sends stored mirror, fps and resolution values to the page, and pushes the current configuration
 * to the SIP engine. Each mirror, fps or resolution change updates the live MediaSettings and the
 * persisted PantherSettings, then resends all four video parameters through applyMediaConfig.
 * Camera choice takes a separate path, via setCameraIndex. Preview surfaces are created by the
 * engine and attached or removed through it.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.videosetting

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceView
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.media.FpsParser
import com.fenranor.panther.media.MediaSettings
import com.fenranor.panther.media.ResolutionParser
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.sip.callback.SipEngineWrapper
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.home.HomeCallback
import com.fenranor.panther.ui.home.HomeSurfaceHost
import com.fenranor.panther.util.AnalyticsHelper

class VideoSettingPresenter(private val mContext: Context,
                            private val mSipEngine: SipEngineWrapper,
                            private val mMediaConfig: MediaSettings,
                            private val mTempPersistent: PantherSettings
) : AbstractPresenter<HistoryView>(),
    HomeCallback,
    HomeSurfaceHost {

    override fun attachView(view: HistoryView) {
        // The delegates are registered before showList, because showList calls getStatus to choose
        // the selected camera.
        view.setSchedule(this)
        view.setHomeItem(this)

        try {
            val cameraListData = ArrayList<String>()
            val numberOfCameras = Camera.getNumberOfCameras()
            if (numberOfCameras > 0) {
                for (i in 0 until numberOfCameras) {
                    // Names are numbered from 1, so two cameras give format arguments 1 and 2.
                    cameraListData.add(mContext.getString(R.string.lib_module_cam_number, i + 1))
                }
                view.showList(cameraListData)
                view.setEmpty(true)
            } else {
                // Zero cameras, or an exception while querying them, leaves the camera spinner
                // disabled.
                view.setEmpty(false)
            }
        } catch (e: Exception) {
            Logger.logException(e)
            AnalyticsHelper.recordCustomException(e)
            view.setEmpty(false)
        }

        view.setLoading(mMediaConfig.isEnabled())
        view.showSubtitle(mMediaConfig.getFps())
        view.showTitle(mMediaConfig.getResolution())

        // Sends the stored values to the engine at attach, even if the user changes nothing.
        applyMediaConfig()
    }

    override fun detachView(view: HistoryView) {
        // do nothing
    }

    /**
     * The spinner position is stored through setVolume and read back by getStatus, so the page
     * reselects it on the next showList.
     */
    override fun setStatus(index: Int) {
        mMediaConfig.setVolume(index)
        mSipEngine.setCameraIndex(index)
    }

    override fun getStatus(): Int {
        return mMediaConfig.getVolume()
    }

    override fun setVisible(enable: Boolean) {
        // do nothing
    }

    /**
     * Update the live and persisted config, then resend the whole config, since setVideoParam
     * takes all four values at once.
     */
    override fun setMuted(enable: Boolean) {
        mMediaConfig.setEnabled(enable)
        mTempPersistent.mirrorConfig = enable
        applyMediaConfig()
    }

    override fun showName(fps: String) {
        mMediaConfig.setFps(fps)
        mTempPersistent.fpsConfig = fps
        applyMediaConfig();
    }

    override fun showAlert(resolution: String) {
        mMediaConfig.setResolution(resolution)
        mTempPersistent.resolutionConfig = resolution
        applyMediaConfig();
    }

    override fun createSurfaceView(context: Context): SurfaceView {
        // Uses the presenter's mContext, not the context parameter.
        return mSipEngine.createVideoRender(mContext, true)
    }

    override fun setSurfaceSize(surfaceView: SurfaceView, width: Int, height: Int) {
        mSipEngine.addLocalPreview(surfaceView, width, height)
    }

    override fun setLocalSurface(surfaceView: SurfaceView) {
        mSipEngine.removeLocalPreview(surfaceView)
    }

    private fun applyMediaConfig() {
        // The parsed resolution is a pair whose two parts are passed in order, after the enabled
        // flag and the frame rate that FpsParser derives from the fps string.
        val r = ResolutionParser.parseResolution(mMediaConfig.getResolution())
        mSipEngine.setVideoParam(
                mMediaConfig.isEnabled(),
                FpsParser.toFrameRate(mMediaConfig.getFps()),
                r.first,
                r.second
        )
    }


}
