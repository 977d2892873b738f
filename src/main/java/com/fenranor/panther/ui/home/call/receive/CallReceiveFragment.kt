/*
 * Shows an incoming call inside a screen, using the same layout as the overlay window, and acts as
 * its own CallReceiveView for the presenter that PresenterBaseFragment supplies.
 */
package com.fenranor.panther.ui.home.call.receive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterBaseFragment

/**
 * The incoming call inside a screen: caller name, answer and decline.
 */
class CallReceiveFragment : PresenterBaseFragment<CallReceiveView>(), CallReceiveView {

    override fun getPresenterView(): CallReceiveView = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_call_receive, container, false)

    /**
     * Both setters go through view?, so before onCreateView returns or after the view is destroyed
     * they do nothing.
     */
    override fun showCallerName(nickname: String) {
        view?.findViewById<TextView>(R.id.callerNameTextView)?.text = nickname
    }

    override fun setReceiveCallback(callback: CallReceiveCallback) {
        view?.findViewById<View>(R.id.acceptButton)?.setOnClickListener { callback.onAccept() }
        view?.findViewById<View>(R.id.rejectButton)?.setOnClickListener { callback.onReject() }
    }
}
