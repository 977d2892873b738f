package com.fenranor.panther.ui.home.join

import android.content.Context

import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.factory.call.CallListener
import com.fenranor.panther.ui.AbstractPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

class JoinMeetingPresenter(
    context: Context,
    private val meetingControlService: CallListener,
    private val userInfo: UserSessionState
) : AbstractPresenter<JoinView>() {

    override fun attachView(view: JoinView) {
        setupView(view)

        // Each join request passes confId on with the camera and microphone states chosen.
        view.setJoinMeetingCallback { joinMeetingInfo ->
            meetingControlService.joinMeeting(joinMeetingInfo.confId, joinMeetingInfo.isMuteCamera, joinMeetingInfo.isMuteMicrophone)
        }
        // The history comes from the gateway on each showing and on refresh, as the user's state
        // holds it.
        userInfo.observeJoinHistory().observeOn(AndroidSchedulers.mainThread()).subscribeTo { view.setHistoryRecords(it) }
        view.setRefreshCallback { meetingControlService.updateJoinHistory() }
        meetingControlService.updateJoinHistory()
    }

    override fun detachView(view: JoinView) {
        clearSubscriptions()
    }

    private fun setupView(view: JoinView) {
    }

}
