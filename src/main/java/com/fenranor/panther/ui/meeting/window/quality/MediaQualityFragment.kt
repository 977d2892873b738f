/*
 * Hosts a QualityInfoView in a fragment and binds its presenter while the fragment is resumed,
 * unbinding it on pause. If presenterProvider was never assigned, the view runs with no presenter.
 */
package com.fenranor.panther.ui.meeting.window.quality

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenranor.panther.dagger.BaseFragment
import com.fenranor.panther.ui.IPresenter
import dagger.Lazy
import kotlin.jvm.JvmField

 public class MediaQualityFragment : BaseFragment() {

    /**
     * Exposed as a plain Java field so it can be assigned directly from outside the class.
     */
    @JvmField
    var presenterProvider: Lazy<IPresenter<MediaQualityView>>? = null

    private var qualityView: QualityInfoView? = null

    override open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is created in code rather than inflated, using the hosting activity as its
        // context.
        qualityView = QualityInfoView(getContext(), null)
        return qualityView
    }

     override open fun onResume() {
         super.onResume()
        // Relies on onCreateView having run first; qualityView!! throws if it is still null.
        presenterProvider?.let { it.get().attachView(qualityView!!) }
    }

     override open fun onPause() {
         super.onPause()
        presenterProvider?.let { it.get().detachView(qualityView!!) }
    }

    /**
     * With no activity attached, activity is null and this non-null cast throws.
     */
    override fun getContext(): Context {
        return activity as Context
    }

    override open fun onDestroyView() {
        super.onDestroyView()
    }

}
