/*
 * Hosts the same MeetingContainerView inside a fragment and attaches it to the injected presenter
 * while the fragment is resumed, detaching it on pause. If no presenter has been set, the view is
 * shown with none attached.
 */
package com.fenranor.panther.ui.meeting.window.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenranor.panther.dagger.BaseFragment
import com.fenranor.panther.ui.PresenterView
import dagger.Lazy

class MeetingMenuFragment : BaseFragment() {

    @JvmField
    var presenterProvider: Lazy<PresenterView<MeetingMenuView>>? = null

    private var containerView: MeetingContainerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        containerView = MeetingContainerView(context)
        return containerView
    }

    override fun onPause() {
        super.onPause()
        presenterProvider?.let {
            // The !! relies on onCreateView having run first, which the fragment lifecycle
            // guarantees before onResume and onPause.
            it.get().detachView(containerView!!)
        }
    }

    override fun onResume() {
        super.onResume()
        presenterProvider?.let {
            it.get().attachView(containerView!!)
        }
    }

    override fun getContext(): Context = activity as Context

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
