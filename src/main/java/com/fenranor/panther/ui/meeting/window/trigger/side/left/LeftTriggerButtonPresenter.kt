/*
 * Left-side presenter that keeps SideTriggerButtonPresenterImp unchanged except for the
 * shouldSelectOnOpen hook.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side.left

import android.content.Context
import com.fenranor.panther.model.meeting.subscription.MeetingUiState
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButtonPresenterImp

internal class LeftTriggerButtonPresenter constructor(
    mContext: Context,
    mMenuInfo: MeetingUiState
) : SideTriggerButtonPresenterImp(mContext, mMenuInfo) {

    /**
     * Answers true here; the right-side presenter answers false, which is the only difference
     * between the two.
     */
    override fun shouldSelectOnOpen(): Boolean = true

}
