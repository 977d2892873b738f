/*
 * Hosts a KeyboardView as the fragment's content and ties it to a presenter while resumed:
 * onResume attaches the view to the lazily resolved presenter, and onPause clears the typed digits
 * and detaches it.
 */
package com.fenranor.panther.ui.meeting.window.keyboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenranor.panther.dagger.BaseFragment
import com.fenranor.panther.ui.PresenterView
import dagger.Lazy
import kotlin.jvm.JvmField

class KeyboardFragment : BaseFragment() {
    override fun getContext(): Context {
        return activity as Context
    }

    /**
     * Public field set from outside; while it is null, resume and pause skip attach and detach.
     */
    @JvmField
    var presenterProvider: Lazy<PresenterView<KeyboardWindowView>>? = null

    private var keyboardView: KeyboardView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        keyboardView = KeyboardView(context, null)
        return keyboardView
    }

    override fun onResume() {
        super.onResume()
        presenterProvider?.let {
            val presenter = it.get()
            // Assumes onCreateView has run, otherwise the non-null assertion throws.
            presenter.attachView(keyboardView!!)
        }
    }

    override fun onPause() {
        super.onPause()
        keyboardView?.clearInput()
        presenterProvider?.let {
            val presenter = it.get()
            presenter.detachView(keyboardView!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
