/*
 * Drives the video settings screen, which has a camera list, resolution and frame-rate spinners,
 * local and remote mirror toggles, and a local preview area. The presenter first registers itself
 * through setSchedule and setHomeItem, then fills the page with camera names, mirror state, fps
 * and resolution. User choices flow back only through those two delegates, so until both are set,
 * each null-safe call through them does nothing. Each onResume creates and attaches a fresh
 * preview surface, and each onPause detaches it and hands it back for preview removal.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.videosetting

import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.ui.home.HomeCallback
import com.fenranor.panther.ui.home.HomeSurfaceHost
import com.fenranor.panther.ui.widgets.navigator.BasePage
import com.fenranor.panther.ui.widgets.spinner.CustomSpinner
import com.fenranor.panther.ui.widgets.spinner.OnItemChangeListener
import com.fenranor.panther.ui.widgets.spinner.SpinnerItemBean
import com.fenranor.panther.util.ContextUtils2

class VideoSettingPage(context: Context, presenter: VideoSettingPresenter?) : BasePage<HistoryView>(context, presenter), HistoryView {

    private var cameraSpinner: CustomSpinner? = null
    private var resolutionSpinner: CustomSpinner? = null
    private var fpsSpinner: CustomSpinner? = null
    private var localMirrorButton: View? = null
    private var remoteMirrorButton: View? = null
    private var localMirrorIcon: AppCompatImageView? = null
    private var remoteMirrorIcon: AppCompatImageView? = null
    private var videoContainer: FrameLayout? = null
    private var localView: SurfaceView? = null

    /**
     * Receives the chosen camera position and supplies the stored one; null until setSchedule
     * runs.
     */
    private var cameraSelector: HomeCallback? = null
    /**
     * Receives resolution, fps and mirror changes and owns preview surface creation and
     * attachment; null until setHomeItem runs.
     */
    private var mediaDelegate: HomeSurfaceHost? = null

    /**
     * Seeded by setLoading and flipped by the local mirror button.
     */
    private var localMirror = false
    /**
     * Starts false and is never seeded from stored settings, so the remote toggle always begins
     * off.
     */
    private var remoteMirror = false

    override fun createView(inflater: LayoutInflater): View {
        // With a null parent, the layout_ attributes on the layout's root element are not applied.
        return inflater.inflate(R.layout.lib_module_more_meeting_page_video_setting, null)
    }

    override fun initView() {
        cameraSpinner = rootView?.findViewById(R.id.camera_selector)
        resolutionSpinner = rootView?.findViewById(R.id.resolution_selector)
        fpsSpinner = rootView?.findViewById(R.id.fps_selector)
        localMirrorIcon = rootView?.findViewById(R.id.local_mirror_icon)
        remoteMirrorIcon = rootView?.findViewById(R.id.remote_mirror_icon)
        localMirrorButton = rootView?.findViewById(R.id.local_mirror_button)
        remoteMirrorButton = rootView?.findViewById(R.id.remote_mirror_button)
        videoContainer = rootView?.findViewById(R.id.pip)

        // Both mirror buttons collapse the camera spinner's dropdown before toggling.
        localMirrorButton?.setOnClickListener {
            cameraSpinner?.collapse()
            toggleLocalMirror()
        }

        remoteMirrorButton?.setOnClickListener {
            cameraSpinner?.collapse()
            toggleRemoteMirror()
        }

        // The item name, such as "1280*720", goes to showAlert, which stores it and resends the
        // full video configuration.
        resolutionSpinner?.setOnItemSelectedListener(object : OnItemChangeListener {
            override fun onItemChanged(pos: Int, data: SpinnerItemBean, isClick: Boolean) {
                mediaDelegate?.showAlert(data.getName())
            }
        })

        fpsSpinner?.setOnItemSelectedListener(object : OnItemChangeListener {
            override fun onItemChanged(pos: Int, data: SpinnerItemBean, isClick: Boolean) {
                mediaDelegate?.showName(data.getName())
            }
        })

        cameraSpinner?.setOnItemSelectedListener(object : OnItemChangeListener {
            override fun onItemChanged(pos: Int, data: SpinnerItemBean, isClick: Boolean) {
                // pos matches the camera index that showList gave each item, so position 0 selects
                // the first camera.
                cameraSelector?.setStatus(pos)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // A new surface is requested on every resume. setZOrderMediaOverlay places it above other
        // SurfaceViews but still behind the window itself.
        localView = mediaDelegate?.createSurfaceView(context)
        localView?.setZOrderMediaOverlay(true)
        // Logs true when no surface was created.
        Logger.log("onResume localView = ${localView == null}")
        localView?.let {
            val localWidth = ContextUtils2.getDimenPx(context, R.dimen.more_call_setting_set_video_item_size)
            val locHeight = ContextUtils2.getDimenPx(context, R.dimen.more_call_setting_set_video_item_height)
            // The same dimensions size the container child and are passed to setSurfaceSize, so
            // the view and the engine preview agree.
            videoContainer?.addView(it, localWidth, locHeight)
            mediaDelegate?.setSurfaceSize(it, localWidth, locHeight)
        }
    }

    override fun onPause() {
        super.onPause()
        // localView is not cleared here, and the next onResume replaces it with a new surface.
        localView?.let {
            videoContainer?.removeView(it)
            mediaDelegate?.setLocalSurface(it)
        }
    }

    /**
     * True re-enables the camera spinner. False leaves it showing a disabled text instead of
     * items.
     */
    override fun setEmpty(enable: Boolean) {
        if (enable) {
            cameraSpinner?.enable()
        } else {
            cameraSpinner?.setDisabledText(context.getString(R.string.setting_maxhub_audio))
        }
    }

    /**
     * Each camera name becomes an item whose id is its list index. The selected item comes from
     * getStatus, falling back to 0 when no selector is set.
     */
    override fun showList(cameraListData: ArrayList<String>) {
        val size = cameraListData.size
        val dateSet = ArrayList<SpinnerItemBean>()
        for (i in 0 until size) {
            val s = cameraListData[i]
            val d = SpinnerItemBean(i, s, false)
            // Sets left-arrow focus movement from each item to the history_local_rs view.
            d.setNextFocusLeftId(R.id.history_local_rs)
            dateSet.add(d)
        }
        cameraSpinner?.setData(dateSet)
        cameraSpinner?.selectItem(cameraSelector?.getStatus() ?: 0, false)
    }

    override fun setSchedule(delegate: HomeCallback) {
        cameraSelector = delegate
    }

    override fun setHomeItem(delegate: HomeSurfaceHost) {
        mediaDelegate = delegate
    }

    /**
     * Only sets state and icon, without calling setMuted, so the presenter does not resend the
     * configuration.
     */
    override fun setLoading(mirror: Boolean) {
        localMirror = mirror
        updateLocalMirrorIcon(mirror)
    }

    /**
     * The list is fixed at four rates. An unlisted value, such as "60fps", selects index 3 and
     * shows "30fps".
     */
    override fun showSubtitle(fps: String) {
        val dataSet = ArrayList<SpinnerItemBean>().apply {
            add(SpinnerItemBean(0, "15fps", false))
            add(SpinnerItemBean(1, "20fps", false))
            add(SpinnerItemBean(2, "25fps", false))
            add(SpinnerItemBean(3, "30fps", false))
        }
        fpsSpinner?.setData(dataSet)
        fpsSpinner?.selectItem(indexOfFps(fps), false)
    }

    /**
     * The list is fixed at four sizes. An unlisted value, such as "640*480", selects index 3 and
     * shows "1920*1080".
     */
    override fun showTitle(resolution: String) {
        val dataSet = ArrayList<SpinnerItemBean>().apply {
            add(SpinnerItemBean(0, "352*288", false))
            add(SpinnerItemBean(1, "704*572", false))
            add(SpinnerItemBean(2, "1280*720", false))
            add(SpinnerItemBean(3, "1920*1080", false))
        }
        resolutionSpinner?.setData(dataSet)
        resolutionSpinner?.selectItem(indexOfResolution(resolution), false)
    }

    /**
     * The new state goes to setMuted, which stores it as the mirror setting and resends the video
     * parameters.
     */
    private fun toggleLocalMirror() {
        localMirror = !localMirror
        updateLocalMirrorIcon(localMirror)
        mediaDelegate?.setMuted(localMirror)
    }

    /**
     * Affects only the icon and setVisible, which takes no action in the presenter.
     */
    private fun toggleRemoteMirror() {
        remoteMirror = !remoteMirror
        updateRemoteMirrorIcon(remoteMirror)
        mediaDelegate?.setVisible(remoteMirror)
    }

    private fun updateLocalMirrorIcon(b: Boolean) {
        Logger.logFormat("enableLocalVideoMirror b: $b")
        if (b) {
            localMirrorIcon?.setImageResource(R.drawable.ic_mirror_on)
        } else {
            localMirrorIcon?.setImageResource(R.drawable.ic_mirror_off)
        }
    }

    private fun updateRemoteMirrorIcon(b: Boolean) {
        if (b) {
            remoteMirrorIcon?.setImageResource(R.drawable.ic_mirror_on)
        } else {
            remoteMirrorIcon?.setImageResource(R.drawable.ic_mirror_off)
        }
    }

    /**
     * The else branch covers both "1920*1080" and any unrecognized string, which keeps the result
     * within the four spinner items.
     */
    private fun indexOfResolution(resolution: String): Int {
        return when (resolution) {
            "352*288" -> 0
            "704*572" -> 1
            "1280*720" -> 2
            else -> 3
        }
    }

    private fun indexOfFps(fps: String): Int {
        return when (fps) {
            "15fps" -> 0
            "20fps" -> 1
            "25fps" -> 2
            else -> 3
        }
    }
}
