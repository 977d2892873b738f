/*
 * Hosts a ViewModeLayout and binds it to a presenter only while the fragment is resumed.
 * onCreateView builds a fresh layout. onResume attaches that layout to the presenter taken from
 * the injected Lazy, and onPause detaches the same instance. If presenterProvider was never set,
 * both steps are skipped and the layout stays unbound.
 */
package com.fenranor.panther.ui.meeting.window.viewModel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenranor.panther.dagger.BaseFragment
import com.fenranor.panther.ui.PresenterView
import dagger.Lazy
import kotlin.jvm.JvmField

class ViewModeFragment : BaseFragment() {

    private var viewModeView: ViewModeLayout? = null

    /**
     * Public field so injection code can assign it; dagger.Lazy creates the presenter on the first
     * get and returns that same instance afterwards.
     */
    @JvmField
    var presenterProvider: Lazy<PresenterView<ViewModeView>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModeView = ViewModeLayout(context)
        return viewModeView
    }

    /**
     * The context comes from the host activity, so this must only be called while the fragment is
     * attached, otherwise the cast fails.
     */
    override fun getContext(): Context = activity as Context

    override fun onResume() {
        super.onResume()
        // The non-null assertion relies on onCreateView having run before onResume.
        presenterProvider?.apply {
            get().attachView(viewModeView!!)
        }
    }

    override fun onPause() {
        super.onPause()
        presenterProvider?.apply {
            get().detachView(viewModeView!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
