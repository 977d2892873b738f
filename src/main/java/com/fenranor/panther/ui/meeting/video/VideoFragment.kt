/*
 * Shows the remote video of the current call at full screen size. On each resume it asks the
 * presenter for a new render view, adds it to the layout and binds it to the call. On each pause
 * it removes it again. The presenter is taken in onCreateView, so it must exist before onResume.
 */
package com.fenranor.panther.ui.meeting.video

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterBaseFragment
import com.fenranor.panther.util.DisplayUtils
import kotlinx.android.synthetic.main.fragment_meeting_new.*

class VideoFragment : PresenterBaseFragment<VideoView>(), VideoView {
    override fun getPresenterView(): VideoView {
        return this
    }

    // Only valid while attached: with a null activity the cast throws.
    override fun getContext(): Context {
        return activity as Context
    }

    private var presenter: VideoPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        presenter = getPresenter() as VideoPresenter?
        return inflater.inflate(R.layout.fragment_meeting_new, container, false)
    }

    override fun onResume() {
        super.onResume()
        val surfaceView = presenter?.createRemoteView(context)
        if (surfaceView != null) {
            videoLayout.addView(surfaceView, DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context))
            presenter?.attachRemoteView(surfaceView)
        }
    }

    override fun onPause() {
        super.onPause()
        videoLayout.apply {
            removeAllViews()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
