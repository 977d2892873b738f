/*
 * Runs the publishing side of a screen share. On first creation it launches the system screen
 * capture request, and its result goes to ScreenSharePresenter.startSharing, or null goes there
 * when the request is refused. The presenter reports back through the ScreenShareView methods,
 * which write the share state, input sources, network level and messages into text views of
 * fragment_share_publish.
 */
package com.fenranor.panther.ui.meeting.screenshare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evrebex.maxhub.mau.hal.api.entity.InputSource
import com.fenranor.panther.R
import com.fenranor.panther.module.meeting.NetworkMonitor
import com.fenranor.panther.ui.PresenterBaseFragment

/**
 * Shown while this panel shares its screen: asks for the screen capture once and hands the grant
 * to the presenter.
 */
class SharePublishFragment : PresenterBaseFragment<ScreenShareView>(), ScreenShareView {

    override fun getPresenterView(): ScreenShareView {
        return this
    }

    private var presenter: ScreenSharePresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The nullable cast gives null when getPresenter returns null, and the presenter calls
        // below are then skipped.
        presenter = getPresenter() as ScreenSharePresenter?
        if (savedInstanceState == null) {
            // Reached only when savedInstanceState is null, so a recreated fragment does not ask
            // again.
            val projectionManager = requireContext().getSystemService(MediaProjectionManager::class.java)
            startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE)
        }
        return inflater.inflate(R.layout.fragment_share_publish, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SCREEN_CAPTURE) {
            // Any result code other than RESULT_OK, such as a cancel, passes null, which the
            // presenter handles as a refused grant.
            presenter?.startSharing(if (resultCode == Activity.RESULT_OK) data else null)
        }
    }

    override fun getContext(): Context {
        // Returns the host activity; the cast throws when the fragment has no activity.
        return activity as Context
    }

    override fun onShareResult(success: Boolean, accessType: NetworkMonitor.NetAccessType) {
        // Only a failure is shown; the access type is not used here.
        if (!success) showMessage(getString(R.string.screen_share_failed))
    }

    override fun setSharing(isSharing: Boolean) {
        requireView().findViewById<TextView>(R.id.meetingStatusText)
            .setText(if (isSharing) R.string.screen_share_watch else R.string.screen_share_title)
    }

    override fun showInputSources(sources: List<InputSource>) {
        // Ids are joined with joinToString's default ", " separator, so ids A and B show as "A, B"
        // and an empty list shows empty text.
        requireView().findViewById<TextView>(R.id.inputSourceName).text = sources.joinToString { it.id }
    }

    override fun showMessage(message: String) {
        requireView().findViewById<TextView>(R.id.message).text = message
    }

    override fun showNetworkLevel(level: Int) {
        requireView().findViewById<TextView>(R.id.deviceStatusSignal).text = getString(R.string.screen_share_network_level, level)
    }

    companion object {
        private const val REQUEST_SCREEN_CAPTURE = 1
    }
}
