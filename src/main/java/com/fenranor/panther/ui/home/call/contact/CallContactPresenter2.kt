/*
 * Connects the contact-picking view to the contact store and contact services. On attach it shows
 * the store's selected member, then follows the store's department-updated and network-state
 * streams on the main thread. View callbacks pass department expansion, search and invitations on
 * to the services. Department updates reach the view through the saved reference, not through the
 * attach parameter.
 */
package com.fenranor.panther.ui.home.call.contact

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.model.contacts.ContactStore
import com.fenranor.panther.model.contacts.OrganizationMember
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.factory.call.CallListener
import com.fenranor.panther.service.user.call.CallServiceApi
import com.fenranor.panther.service.user.contacts.ContactServiceApi
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.util.ProcessResult
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Registers itself as the view's ContactCallback on attach and keeps the last attached view for
 * later department updates.
 */
class CallContactPresenter2 constructor(
    mContext: Context,
    private val mContactsService: ContactServiceApi,
    mMeetingControlService: CallListener,
    private val mUserInfo: UserSessionState,
    private val mContactsInfo: ContactStore,
    private val mCallService: CallServiceApi,
) : AbstractPresenter<ContactView>(),
    ContactCallback {
    private var currentView: ContactView? = null

    override fun attachView(view: ContactView) {
        currentView = view
        view.setContactCallback(this)
        showCurrentContact(view)
        // Both streams are moved to the main thread because their handlers touch views.
        subscribeTo(
            mContactsInfo.observeDepartmentUpdated().observeOn(AndroidSchedulers.mainThread())
        ) { onGetSubDepartmentSuccess(it) }
        subscribeTo(mContactsInfo.observeNetworkState().observeOn(AndroidSchedulers.mainThread())) { state ->
            Logger.info("fetchSearchUserObservable state = $state")
            // PROCESSING shows the empty view, SUCCESS shows the store's members list, and FAIL
            // hides the empty view. Any other state is logged and ignored.
            when (state) {
                ProcessResult.PROCESSING -> {
                    view.showEmptyView()
                }
                ProcessResult.SUCCESS -> {
                    view.showContacts(mContactsInfo.members as ArrayList<ICallContactSelectBean>)
                }
                ProcessResult.FAIL -> {
                    view.hideEmptyView()
                }
                else -> {

                }
            }
        }
    }

    private fun showCurrentContact(view: ContactView) {
        mContactsInfo.selectedMember?.let {
            view.showContact(it)
        }
    }

    override fun onInviteContacts(contacts: ArrayList<OrganizationMember>) {
        // Contacts are invited only during a meeting, using the meeting id from the app injector,
        // which must be set then. The menu is hidden whether or not an invite was sent.
        if (mUserInfo.isInMeeting()) {
            mCallService.inviteContacts(
                AppHolder.appInjector!!.meetingInfo.meetingId.toString(), contacts
            )
        }
        AppHolder.appInjector?.menuInfo?.setMenuShow(false)
    }

    override fun onDepartmentExpanded(id: String, hasSubDepartment: Boolean, isRoot: Boolean) {
        mContactsService.loadDepartment(id, hasSubDepartment, isRoot)
    }

    override fun onSearchContact(keyword: String) {
        Logger.info("requestSearchCallContact: $keyword")
        mContactsService.searchContacts(keyword)
    }

    private fun onGetSubDepartmentSuccess(id: String) {
        Logger.info("onGetSubDepartmentSuccess id: $id")
        // Uses the saved view, so an update that arrives before any attach does nothing.
        currentView?.showDepartmentChildren(id)
    }

    override fun detachView(view: ContactView) {
        // On detach only the store's selected member is reset; the view itself is left untouched.
        val selectedNode = mContactsInfo.selectedMember
        selectedNode?.reset()
    }
}
