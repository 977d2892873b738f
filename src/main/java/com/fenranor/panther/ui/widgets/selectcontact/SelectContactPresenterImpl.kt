/*
 * Connects a contact-selection view to a contact store and a contact service. On attach it
 * registers itself with the view and shows the store's selected department, if there is one. It
 * then subscribes on the main thread to department updates and to the search state. Requests go
 * out through the service, and their results come back only through the store's observables, so
 * the view changes only inside those subscription callbacks. On detach it clears the selected
 * department node.
 */
package com.fenranor.panther.ui.widgets.selectcontact

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.model.contacts.ContactStore
import com.fenranor.panther.model.contacts.DepartmentNode
import com.fenranor.panther.service.user.contacts.ContactServiceApi
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.home.call.contact.ICallContactSelectBean
import com.fenranor.panther.util.ProcessResult
import io.reactivex.android.schedulers.AndroidSchedulers

class SelectContactPresenterImpl(
    mContext: Context,
    private val mContactsService: ContactServiceApi,
    private val mContactsInfo: ContactStore
) : AbstractPresenter<ContactView>(), ContactPresenter {
    /**
     * Kept so that onDepartmentUpdated, which runs outside onViewAttached, can reach the view; it
     * is null before the first attach and is not reset on detach.
     */
    private var view: ContactView? = null

    override fun onViewAttached(view: ContactView) {
        view.attachView(this)
        this.view = view
        // The department the store already holds is shown before any subscription starts; nothing
        // is shown when getSelectedMember returns null.
        showDepartment(view)
        subscribeTo(
            mContactsInfo.updateDepartmentObservable.observeOn(AndroidSchedulers.mainThread())
        ) {
            onDepartmentUpdated(it)
        }
        subscribeTo(
            mContactsInfo.fetchSearchUserObservable.observeOn(AndroidSchedulers.mainThread())
        ) {
            Logger.info("fetchSearchUserObservable state = $it")
            when (it) {
                ProcessResult.PROCESSING -> {
                    view.showLoading()
                }
                ProcessResult.SUCCESS -> {
                    // Members are read from the store when SUCCESS arrives, and the cast requires
                    // getMembers to return an ArrayList at runtime.
                    view.showUsers(mContactsInfo.getMembers() as ArrayList<ICallContactSelectBean>)
                }
                ProcessResult.FAIL -> {
                    view.showError()
                }
            }
        }
    }

    private fun showDepartment(view: ContactView) {
        val department: DepartmentNode? = mContactsInfo.getSelectedMember()
        department?.let {
            view.showDepartment(it)
        }
    }

    override fun onViewDetached(view: ContactView) {
        mContactsInfo.getSelectedMember()?.clear()
    }

    override fun openDepartment(
        id: String,
        hasSubDepartment: Boolean,
        isRoot: Boolean
    ) {
        // Nothing is returned here; the loaded department's id arrives later through
        // updateDepartmentObservable and reaches the view via onDepartmentUpdated.
        mContactsService.loadDepartment(id, hasSubDepartment, isRoot = isRoot)
    }

    private fun onDepartmentUpdated(id: String) {
        view?.updateDepartment(id)
    }

    override fun searchContact(keyword: String) {
        Logger.info("requestSearchCallContact: $keyword")
        // Progress and results arrive on fetchSearchUserObservable: PROCESSING shows loading,
        // SUCCESS shows the store's members, and FAIL shows an error.
        mContactsService.requestSearchCallContact(keyword)
    }

}
