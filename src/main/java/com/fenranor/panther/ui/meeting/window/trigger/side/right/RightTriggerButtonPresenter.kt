/*
 * Right-side presenter that keeps SideTriggerButtonPresenterImp unchanged except for the
 * shouldSelectOnOpen hook.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side.right

import android.content.Context
import com.fenranor.panther.model.meeting.subscription.MeetingUiState
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButtonPresenterImp

internal class RightTriggerButtonPresenter constructor(
    mContext: Context,
    mMenuInfo: MeetingUiState
) : SideTriggerButtonPresenterImp(mContext, mMenuInfo) {

    /**
     * Answers false here; the left-side presenter answers true, which is the only difference
     * between the two.
     */
    override fun shouldSelectOnOpen(): Boolean = false

}
