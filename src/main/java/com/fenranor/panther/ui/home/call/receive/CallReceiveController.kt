/*
 * Shows an incoming call as a centered overlay window and ties the presenter's lifetime to the
 * window. The presenter attaches when the window is shown and detaches as soon as hiding starts.
 * While it is attached, the presenter fills in the caller name and sets the answer and decline
 * handlers through the CallReceiveView methods below.
 */
package com.fenranor.panther.ui.home.call.receive

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.widgets.alert.OverlayWindow
import dagger.Lazy
import io.reactivex.Observable

/**
 * Floating window of an incoming call: its view is the CallReceiveView the presenter fills while
 * the window shows.
 */
class CallReceiveController(
    context: Context,
    isAppActiveObservable: Observable<Boolean>,
    private val callReceivePresenter: Lazy<PresenterView<CallReceiveView>>
) : OverlayWindow(context), CallReceiveView {

    override fun createView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.gravity = Gravity.CENTER
        return inflater.inflate(R.layout.layout_call_receive, null)
    }

    override fun onViewShown(view: View) {
        callReceivePresenter.get().attachView(this)
    }

    /**
     * Hides at once with no animation: the presenter is detached first, then onHidden runs.
     */
    override fun animateHide(view: View, onHidden: () -> Unit) {
        callReceivePresenter.get().detachView(this)
        onHidden()
    }

    override fun onDismissed() {
    }

    /**
     * view is null when the window is not shown, and the call then does nothing.
     */
    override fun showCallerName(nickname: String) {
        view?.findViewById<TextView>(R.id.callerNameTextView)?.text = nickname
    }

    override fun setReceiveCallback(callback: CallReceiveCallback) {
        view?.findViewById<View>(R.id.acceptButton)?.setOnClickListener { callback.onAccept() }
        view?.findViewById<View>(R.id.rejectButton)?.setOnClickListener { callback.onReject() }
    }
}
