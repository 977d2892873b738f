/*
 * Connects the home menu view to the schedule fetch state. Attaching the view registers the
 * presenter as its listener, then pushes current state to the view. Refresh and dismiss each store
 * a preset with a different action. Several listener callbacks and detachView have empty bodies,
 * so those events have no effect here.
 */
package com.fenranor.panther.ui.home.homemenu

import android.content.Context
import android.net.Uri

import com.fenranor.panther.model.action.ScheduleFetchState
import com.fenranor.panther.model.action.SubscribeAction
import com.fenranor.panther.model.action.SubscribePresetInfo
import com.fenranor.panther.module.meeting.NetworkMonitor
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.factory.call.CallListener
import com.fenranor.panther.ui.AbstractPresenter

class HomeMenuPresenter(
    context: Context,
    private val meetingControl: CallListener,
    userInfo: UserSessionState,
    private val subscribeInfo: ScheduleFetchState,
    netInfo: NetworkMonitor
) : AbstractPresenter<HomeMenuViewContract>(), HomeMenuListener {
    private var view: HomeMenuViewContract? = null
    private var pendingCode: String? = null

    override fun attachView(view: HomeMenuViewContract) {
        this.view = view
        view.setListener(this)
        updateView()
    }

    override fun detachView(view: HomeMenuViewContract) {
    }

    override fun onRefresh() {
        // Refresh stores a SUBSCRIBE preset with a null second argument, while onDismiss below
        // stores CREATE instead.
        subscribeInfo.setPresetInfo(SubscribePresetInfo(SubscribeAction.SUBSCRIBE, null))
    }

    override fun onOpenSettings() {
        meetingControl.joinMeeting("")
    }

    override fun onUriSelected(uri: Uri) {
    }

    override fun onDismiss() {
        subscribeInfo.setPresetInfo(SubscribePresetInfo(SubscribeAction.CREATE, null))
    }

    override fun onVisibilityChanged(enable: Boolean) {
    }

    private fun updateView() {
        // A message is shown only when pendingCode is non-null; with no pending code, attaching
        // leaves the screen unchanged.
        pendingCode?.let {
            view?.showMessage(it)
        }
    }
}
