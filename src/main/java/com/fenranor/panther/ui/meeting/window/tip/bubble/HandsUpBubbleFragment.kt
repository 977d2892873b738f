/*
 * Shows a HandsUpBubbleView built on the host activity and links it to a lazily fetched presenter.
 * The view is attached to the presenter in onResume and detached in onPause, so the two are linked
 * only between those calls.
 */
package com.fenranor.panther.ui.meeting.window.tip.bubble

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenranor.panther.dagger.BaseFragment
import com.fenranor.panther.ui.PresenterView
import dagger.Lazy
import kotlin.jvm.JvmField

class HandsUpBubbleFragment : BaseFragment() {

    @JvmField
    var presenterProvider: Lazy<PresenterView<HandsUpBubbleView2>>? = null
    private var bubbleView: HandsUpBubbleView? = null

    /**
     * Uses the host activity as the context and throws TypeCastException when the fragment has no
     * activity.
     */
    override fun getContext(): Context =
        activity ?: throw TypeCastException("null cannot be cast to non-null type android.content.Context")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        bubbleView = HandsUpBubbleView(getContext())
        return bubbleView
    }

    override fun onDestroyView() = super.onDestroyView()

    override fun onResume() {
        super.onResume()
        // With a null provider nothing is attached; the !! requires onCreateView to have stored
        // the view first.
        presenterProvider?.let { it.get().attachView(bubbleView!!) }
    }

    override fun onPause() {
        super.onPause()
        presenterProvider?.let { it.get().detachView(bubbleView!!) }
    }
}
