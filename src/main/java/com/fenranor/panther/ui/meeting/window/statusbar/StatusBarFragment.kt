/*
 * Hosts the status bar in a fragment. It creates a StatusBarView2 as its root view and, when a
 * presenter provider has been set, attaches that view to the presenter on resume and detaches it
 * on pause. Presenter updates therefore reach the view only while the fragment is resumed.
 */
package com.fenranor.panther.ui.meeting.window.statusbar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenranor.panther.dagger.BaseFragment
import com.fenranor.panther.ui.PresenterView
import dagger.Lazy
import kotlin.jvm.JvmField

class StatusBarFragment : BaseFragment() {
    @JvmField
    var presenterProvider: Lazy<PresenterView<StatusBarView>>? = null
    private var statusBarView: StatusBarView2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        statusBarView = StatusBarView2(context, null)

        return statusBarView
    }

    override fun onResume() {
        super.onResume()

        presenterProvider?.let {
            it.get().attachView(statusBarView!!)
        }

    }

    override fun onPause() {
        super.onPause()

        presenterProvider?.let {
            it.get().detachView(statusBarView!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the hosting activity, so it must only be called while the fragment is attached.
     */
    override fun getContext(): Context {
        return activity as Context
    }
}
