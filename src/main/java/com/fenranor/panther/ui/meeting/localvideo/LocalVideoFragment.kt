/*
 * Shows the local camera preview for a meeting in a small container and lets the user hide or show
 * it. In onResume the fragment gets a fresh render SurfaceView from the presenter, adds it to
 * localVideoContainer at the dimension-resource size, and registers it as the local preview.
 * onPause reverses this and drops the view. The button listener toggles by removing or re-adding
 * that same view. The presenter calls back into showUserName and setVideoMirrored.
 */
package com.fenranor.panther.ui.meeting.localvideo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterBaseFragment
import com.fenranor.panther.util.ContextUtils2

class LocalVideoFragment : PresenterBaseFragment<LocalVideoView>(), LocalVideoView {

    override fun getPresenterView(): LocalVideoView {
        return this
    }

    /**
     * Recreated on every resume and nulled in onPause, so the show and hide helpers do nothing
     * while the fragment is paused.
     */
    private var localView: SurfaceView? = null
    /**
     * Read in onResume and reused by showLocalVideo, so a re-added preview keeps the size it had
     * when first attached.
     */
    private var localWidth = 0
    private var localHeight = 0
    private var presenter: LocalVideoPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Kept as the concrete type so the surface methods can be called directly.
        presenter = super.getPresenter() as LocalVideoPresenter
        return inflater.inflate(R.layout.fragment_local_video, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        // A parent is present only while the preview is shown, so a view already hidden by
        // toggleLocalVideo is not detached a second time.
        localView?.also { view ->
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
                presenter?.detachLocalSurface(view)
            }
        }
        localView = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the engine for a new surface rather than reusing the one released in
        // onPause.
        localView = presenter?.createLocalSurface(getContext())
        localView?.setZOrderMediaOverlay(true)
        // The logged flag is true when no surface was created.
        Logger.log("onResume localView = ${localView == null}")
        localView?.also { view ->
            localWidth = ContextUtils2.getDimenPx(getContext(), R.dimen.local_video_w)
            localHeight = ContextUtils2.getDimenPx(getContext(), R.dimen.local_video_h)
            val parent = requireView().findViewById<FrameLayout>(R.id.localVideoContainer)
            parent.addView(view, localWidth, localHeight)
            presenter?.attachLocalSurface(view, localWidth, localHeight)
        }
        // The listener is set again on every resume, which replaces the earlier one.
        view?.findViewById<FrameLayout>(R.id.videoButtonLayout)?.setOnClickListener {
            toggleLocalVideo()
        }
    }

    private fun toggleLocalVideo() {
        val container = requireView().findViewById<FrameLayout>(R.id.localVideoContainer)
        // The container's child count is the only record of visibility: a child means the preview
        // is currently shown.
        if (container.childCount > 0) {
            hideLocalVideo()
            requireView().findViewById<ImageView>(R.id.switchButton)
                .setImageResource(R.drawable.ic_operation_bar_switch)
        } else {
            showLocalVideo()
            requireView().findViewById<ImageView>(R.id.switchButton)
                .setImageResource(R.drawable.ic_operation_bar_on)
        }
    }

    private fun showLocalVideo() {
        localView?.also { view ->
            val parent = requireView().findViewById<FrameLayout>(R.id.localVideoContainer)
            parent.addView(view, localWidth, localHeight)
            presenter?.attachLocalSurface(view, localWidth, localHeight)
            requireView().findViewById<FrameLayout>(R.id.localVideoLayout).visibility = View.VISIBLE
        }
    }

    private fun hideLocalVideo() {
        localView?.also { view ->
            val parent = requireView().findViewById<FrameLayout>(R.id.localVideoContainer)
            // The view leaves the layout before the engine stops drawing to it, the reverse of the
            // order used in showLocalVideo.
            parent.removeView(view)
            presenter?.detachLocalSurface(view)
            requireView().findViewById<FrameLayout>(R.id.localVideoLayout).visibility = View.GONE
        }
    }

    override fun getContext(): Context {
        // Returns the host activity; the non-null cast throws when the fragment has no activity.
        return activity as Context
    }

    override fun setVideoMirrored(cameraEnable: Boolean) {
        // When the camera is enabled the user-name overlay is hidden so the video shows; when
        // disabled the overlay replaces it.
        requireView().findViewById<LinearLayout>(R.id.localVideoUserLayout).visibility = if (cameraEnable) View.GONE else View.VISIBLE
    }

    override fun showUserName(text: String) {
        requireView().findViewById<TextView>(R.id.localVideoUsername).text = text
    }
}
