/*
 * Runs the watching side of a screen share: the switch button asks ScreenShareLayoutPresenter to
 * flip the layout, and the presenter answers through showLayoutPanel and hideLayoutPanel. Render
 * surfaces live only between onResume and onPause. Each resume creates one surface for the share
 * and one for the call's video and binds them through the presenter, and each pause empties both
 * frames.
 */
package com.fenranor.panther.ui.meeting.screenshare

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterBaseFragment

/**
 * Shown while another venue shares its screen: renders the share, and the call's video in the
 * layout panel when the layout has two flows.
 */
class ShareSubscribeFragment : PresenterBaseFragment<ScreenShareControlView>(), ScreenShareControlView {

    override fun getPresenterView(): ScreenShareControlView {
        return this
    }

    private var presenter: ScreenShareLayoutPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A null presenter leaves the switch button inert and skips the render setup in onResume.
        presenter = getPresenter() as ScreenShareLayoutPresenter?
        val view = inflater.inflate(R.layout.fragment_share_subscribe, container, false)
        view.findViewById<ImageButton>(R.id.shareSwitchButton).setOnClickListener { presenter?.switchLayout() }
        return view
    }

    override fun onResume() {
        super.onResume()
        // New render views on every resume; onPause removes them.
        presenter?.let {
            // context here is this class's getContext, which returns the host activity.
            val shareView = it.createRenderView(context)
            requireView().findViewById<FrameLayout>(R.id.shareSubscribeLayout).addView(shareView)
            it.attachShareView(shareView)
            val videoView = it.createRenderView(context)
            // The video surface is added even while the panel is hidden; the panel's visibility
            // only decides whether it is seen.
            requireView().findViewById<FrameLayout>(R.id.shareSwitchOpenBg).addView(videoView)
            it.attachVideoView(videoView)
        }
    }

    override fun onPause() {
        super.onPause()
        // Without this, every resume would stack another pair of surfaces in the frames.
        requireView().findViewById<FrameLayout>(R.id.shareSubscribeLayout).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.shareSwitchOpenBg).removeAllViews()
    }

    override fun getContext(): Context {
        return activity as Context
    }

    override fun showLayoutPanel() {
        requireView().findViewById<FrameLayout>(R.id.shareSwitchOpenBg).visibility = View.VISIBLE
        // The button icon follows the panel: close while the panel shows, open while it is hidden.
        requireView().findViewById<ImageButton>(R.id.shareSwitchButton).setImageResource(R.drawable.ic_share_video_close)
    }

    override fun hideLayoutPanel() {
        requireView().findViewById<FrameLayout>(R.id.shareSwitchOpenBg).visibility = View.GONE
        requireView().findViewById<ImageButton>(R.id.shareSwitchButton).setImageResource(R.drawable.ic_share_video_open)
    }
}
