package com.fenranor.panther.ui.home.join

import android.content.Context

import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.factory.call.CallListener
import com.fenranor.panther.ui.AbstractPresenter

class JoinMeetingPresenter(
    context: Context,
    private val meetingControlService: CallListener,
    userInfo: UserSessionState
) : AbstractPresenter<JoinView>() {

    override fun attachView(view: JoinView) {
        setupView(view)

        // Each join request passes only confId on; the mute states are not forwarded.
        view.setJoinMeetingCallback { joinMeetingInfo ->
            meetingControlService.dismissNotice(joinMeetingInfo.confId)
        }
    }

    override fun detachView(view: JoinView) {
    }

    private fun setupView(view: JoinView) {
    }

}
