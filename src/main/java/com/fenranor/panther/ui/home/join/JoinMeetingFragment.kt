/*
 * Hosts a JoinMeetingView as the fragment's content and acts as the presenter's JoinView by
 * forwarding each callback and the history records to it. Forwarded calls go through a safe call,
 * so any made before onCreateView has created the view are dropped.
 */
package com.fenranor.panther.ui.home.join

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenranor.panther.model.meeting.JoinHistoryRecord
import com.fenranor.panther.model.meeting.JoinMeetingInfo
import com.fenranor.panther.ui.PresenterBaseFragment

class JoinMeetingFragment : PresenterBaseFragment<JoinView>(), JoinView {
    private var joinMeetingView: JoinMeetingView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        joinMeetingView = JoinMeetingView(context)
        return joinMeetingView
    }

    /**
     * Returns the fragment itself, so the presenter talks to the fragment rather than straight to
     * the inner view.
     */
    override fun getPresenterView(): JoinView {
        return this
    }

    override fun getContext(): Context {
        // Throws when the fragment has no activity, so callers never receive a null context.
        return activity ?: throw TypeCastException("null cannot be cast to non-null type android.content.Context")
    }

    override fun setJoinMeetingCallback(callback: (JoinMeetingInfo) -> Unit) {
        joinMeetingView?.setJoinMeetingCallback(callback)
    }

    override fun setRefreshCallback(callback: () -> Unit) {
        joinMeetingView?.setRefreshCallback(callback)
    }

    override fun setHistoryRecords(history: JoinHistoryRecord) {
        joinMeetingView?.setHistoryRecords(history)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
