/*
 * Routes the meeting menu's sub-views to their own presenters. When the menu view attaches, the
 * presenter for its current sub-view is attached. On each content change, the outgoing sub-view's
 * presenter is detached and then the incoming one is attached. The shared MeetingUiState gets the
 * new title key on each switch and a toggle when the empty area is tapped. Sub-presenters are
 * dagger Lazy, so each is built on its first lookup.
 */
package com.fenranor.panther.ui.meeting.window.menu

import com.fenranor.panther.model.meeting.subscription.MeetingUiState
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.IPresenter
import com.fenranor.panther.ui.IView
import com.fenranor.panther.ui.meeting.addmeetingtime.AddMeetingTimeView
import com.fenranor.panther.ui.meeting.window.main.MainView
import com.fenranor.panther.ui.meeting.window.meetingcontrol.MeetingControlView
import com.fenranor.panther.ui.meeting.window.member.IMemberView
import com.fenranor.panther.ui.meeting.window.viewModel.ViewModeView
import dagger.Lazy

public class MenuPresenter(private val mMenuInfo: MeetingUiState,
                           private val mMainViewPresenterImp: Lazy<IPresenter<MainView>>,
                           private val mViewModelPresenterImp: Lazy<IPresenter<ViewModeView>>,
                           private val mMemberViewPresenterImp: Lazy<IPresenter<IMemberView>>,
                           private val mMeetingControlPresenterImp: Lazy<IPresenter<MeetingControlView>>,
                           private val mAddMeetingTimePresenter: Lazy<IPresenter<AddMeetingTimeView>>)
    : AbstractPresenter<MeetingMenuView>() {

    override fun onViewAttached(view: MeetingMenuView) {
        // The sub-view already on screen at attach time gets its presenter here, because the
        // content-change listener below only fires on later switches.
        selectPresenter(view.getCurrentSubView()).attachView(view.getCurrentSubView())
        view.setInitPosition(mMenuInfo.isInitialized())
        // The title is set to this key on every attach, whatever sub-view is current; each later
        // switch overwrites it with the key the listener receives.
        mMenuInfo.setTitle("KEY_MAIN_VIEW")
        view.setOnContentChangeListener { preView: IView, curView: IView, key: String ->
            mMenuInfo.setTitle(key)
            // Detach comes before attach. If both views map to the same presenter, as two
            // unmatched types both falling back to the MainView presenter would, it is detached
            // from the old view and then bound to the new one.
            selectPresenter(preView).detachView(preView)
            selectPresenter(curView).attachView(curView)
        }
        view.setOnClickEmptyViewListener {
            mMenuInfo.toggleMenu()
        }
    }

    override fun onViewDetached(view: MeetingMenuView) {
        selectPresenter(view.getCurrentSubView()).detachView(view.getCurrentSubView())
    }

    /**
     * The cast is unchecked. Each branch hands back a presenter typed for one view class, and any
     * other view type falls back to the MainView presenter.
     */
    @Suppress("UNCHECKED_CAST")
    private fun selectPresenter(view: IView): IPresenter<IView> {
        return when (view) {
            is MainView -> mMainViewPresenterImp
            is ViewModeView -> mViewModelPresenterImp
            is IMemberView -> mMemberViewPresenterImp
            is MeetingControlView -> mMeetingControlPresenterImp
            is AddMeetingTimeView -> mAddMeetingTimePresenter
            else -> mMainViewPresenterImp
        }.get() as IPresenter<IView>
    }
}
