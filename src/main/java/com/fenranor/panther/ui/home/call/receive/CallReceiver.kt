package com.fenranor.panther.ui.home.call.receive

import android.content.Context
import com.fenranor.panther.call.CallManager
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.user.call.CallServiceApi
import com.fenranor.panther.sip.callback.SipEngineWrapper
import com.fenranor.panther.ui.AbstractPresenter

/**
 * Presenter of the ringing display: shows who calls, and answers or declines the pending call.
 */
class CallReceiver(
    context: Context,
    private val callInfo: CallManager,
    private val sipEngine: SipEngineWrapper,
    userInfo: UserSessionState,
    private val callService: CallServiceApi
) : AbstractPresenter<CallReceiveView>(), CallReceiveCallback {

    override fun onViewAttached(view: CallReceiveView) {
        view.setReceiveCallback(this)
        callInfo.getContact()?.let { view.showCallerName(it.fromId) }
    }

    override fun onAccept() {
        callInfo.getContact()?.let { sipEngine.acceptCall(it.id) }
        // Clearing the pending call closes the ringing display and stops the ring.
        callInfo.endCall()
    }

    override fun onReject() {
        callInfo.getContact()?.let { sipEngine.rejectCall(it.id) }
        callInfo.endCall()
        callService.endCall()
    }
}
