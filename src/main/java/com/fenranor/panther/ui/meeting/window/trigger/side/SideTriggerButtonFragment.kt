/*
 * Fragment that shows a SideTriggerButton built by a subclass. onCreateView fetches the lazy
 * presenter, requires it to be a SideTriggerButtonPresenterImp and passes it as the button's click
 * listener. onResume and onPause then attach and detach that same button on the presenter.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenranor.panther.dagger.BaseFragment
import com.fenranor.panther.ui.PresenterView
import dagger.Lazy
import kotlin.jvm.JvmField

abstract class SideTriggerButtonFragment : BaseFragment() {
    @JvmField
    var presenterProvider: Lazy<PresenterView<SideTriggerButtonView>>? = null

    private var sideTriggerButton: SideTriggerButton? = null

    override fun getContext(): Context =
        activity ?: throw TypeCastException("null cannot be cast to non-null type android.content.Context")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A null provider throws TypeCastException, and a presenter of any other type throws
        // ClassCastException from the cast.
        val presenter = (presenterProvider?.get()
                ?: throw TypeCastException("null cannot be cast to non-null type com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButtonPresenterImp")) as SideTriggerButtonPresenterImp
        sideTriggerButton = this.createTriggerButton(getContext(), presenter)
        return sideTriggerButton
    }

    abstract fun createTriggerButton(context: Context, listener: SideTriggerListener): SideTriggerButton

    override fun onDestroyView() = super.onDestroyView()

    override fun onResume() {
        super.onResume()
        // The !! requires onCreateView to have stored the button first; with no provider, nothing
        // is attached.
        presenterProvider?.let { it.get().attachView(sideTriggerButton!!) }
    }

    override fun onPause() {
        super.onPause()
        presenterProvider?.let { it.get().detachView(sideTriggerButton!!) }

    }


}
