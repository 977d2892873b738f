/*
 * Handles the in-call keypad: once attached it registers itself as the view's delegate, so key
 * presses arrive in inputChar and the close button in hangUp. While a keypad is attached the
 * meeting menu is hidden, and detaching shows it again.
 */
package com.fenranor.panther.ui.meeting.window.keyboard

import android.content.Context
import com.fenranor.panther.R
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.subscription.MeetingUiState
import com.fenranor.panther.module.meeting.NetworkMonitor
import com.fenranor.panther.service.factory.call.CallListener
import com.fenranor.panther.service.user.call.CallServiceApi
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.widgets.ToastManager

class KeyboardPresenter constructor(
        private val mContext: Context,
        private val mMenuInfo: MeetingUiState,
        private val mMeetingInfo: MeetingInfo,
        private val mMeetingControlService: CallListener,
        private val mNetInfo: NetworkMonitor,
        private val mCallService: CallServiceApi
) : AbstractPresenter<KeyboardWindowView>(), KeyboardDelegate {

    override fun onViewAttached(view: KeyboardWindowView) {
        view.setDelegate(this)
        mMenuInfo.setMenuShow(false)
    }

    override fun onViewDetached(view: KeyboardWindowView) {
        mMenuInfo.setMenuShow(true)
    }

    override fun hangUp() {
        // Bound to the keyboard close button. It leaves the meeting in NORMAL mode (the meeting is
        // not ended for the others) and changes no text.
        mMeetingControlService.leaveMeeting(mMeetingInfo.meetingId, CallListener.Mode.NORMAL)
    }

    override fun inputChar(key: Char) {
        // With no network the key is dropped and a toast shown, while the view still appends the
        // digit to its text.
        if (!mNetInfo.isNetworkAvailable()) {
            val message = mContext.getString(R.string.text_net_error)
            ToastManager.showWithIcon(mContext, message)
            return
        }
        // Digits send their own value, e.g. '7' - '0' = 7; '*' sends 10, '#' sends 11, and any
        // other character sends nothing.
        when (key) {
            in '0'..'9' -> mCallService.sendDtmf(mMeetingInfo.callId, (key - '0'))
            '#' -> mCallService.sendDtmf(mMeetingInfo.callId, 11)
            '*' -> mCallService.sendDtmf(mMeetingInfo.callId, 10)
        }
    }

    companion object {
    }
}
