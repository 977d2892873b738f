/*
 * Presenter that acts as a side trigger's click listener and flips the menu-shown flag in
 * MeetingUiState on each click; attaching and detaching a view do nothing.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side

import android.content.Context
import com.fenranor.panther.model.meeting.subscription.MeetingUiState
import com.fenranor.panther.ui.AbstractPresenter

abstract class SideTriggerButtonPresenterImp(mContext: Context, mMenuInfo: MeetingUiState) :
        AbstractPresenter<SideTriggerButtonView>(), SideTriggerListener {

    private val menuInfo = mMenuInfo

    override fun onViewAttached(view: SideTriggerButtonView) {

    }

    override fun onViewDetached(view: SideTriggerButtonView) {

    }

    override fun onSideTriggerChanged() {
        if (menuInfo.isMenuShow) {
            menuInfo.setMenuShow(false)
        } else {
            // When opening, the value from the subclass's shouldSelectOnOpen is stored as
            // initialized before the menu is shown; closing leaves it unchanged.
            menuInfo.setInitialized(shouldSelectOnOpen())
            menuInfo.setMenuShow(true)
        }
    }
    abstract fun shouldSelectOnOpen(): Boolean

    companion object

}
