/*
 * Base fragment that injects its dependencies on attach and ties a lazily provided presenter to
 * the period when the fragment is resumed. onAttach skips injection when the host is a
 * HomeActivity or MeetingActivity whose AppHolder injector field is null. In that case mInternal
 * stays uninitialized, getPresenter returns null, and the resume and pause hooks do nothing.
 * Otherwise each onResume attaches getPresenterView() to the presenter and each onPause detaches
 * it.
 */
package com.fenranor.panther.ui

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.ui.home.HomeActivity
import com.fenranor.panther.ui.meeting.MeetingActivity
import dagger.Lazy
import dagger.android.support.AndroidSupportInjection
import java.util.HashMap

abstract class PresenterBaseFragment<V : PresenterView2> :
    androidx.fragment.app.Fragment() {
    protected abstract fun getPresenterView(): V

    lateinit var mInternal: Lazy<PresenterView<V>>
    /**
     * The isInitialized check lets a fragment whose injection was skipped run without a presenter
     * instead of throwing on the lateinit field.
     */
    protected fun getPresenter(): PresenterView<V>? =
        if (this::mInternal.isInitialized) mInternal.get() else null
    private var cache: HashMap<*, *>? = null

    override fun onAttach(context: Context) {
        var isRestart = false
        if (activity is HomeActivity) {
            if (AppHolder.injectorRegistry == null) {
                isRestart = true
                Logger.info("activity isRestart = $isRestart")
            }
        } else if (activity is MeetingActivity) {
            if (AppHolder.appInjector == null) {
                isRestart = true
                Logger.info("activity isRestart = $isRestart")
            }
        }
        if (!isRestart) {
            AndroidSupportInjection.inject(this)
        }
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        getPresenter()?.attachView(getPresenterView())
    }

    override fun onPause() {
        super.onPause()
        getPresenter()?.detachView(getPresenterView())
    }

    open fun clearViewCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
