/*
 * Hands itself to the view as the history item, then reacts to the contact store's network-state
 * stream on the main thread. A SUCCESS result invites the store's current members into the ongoing
 * meeting, but only while the user session reports being in a meeting; a FAIL result shows an icon
 * toast whose text ends with the store's selectedIndex. Any other result is ignored, and detaching
 * does nothing.
 */
package com.fenranor.panther.ui.home.call.history

import android.content.Context

import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.model.contacts.ContactStore
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.factory.call.CallListener
import com.fenranor.panther.service.user.call.CallServiceApi
import com.fenranor.panther.service.user.contacts.ContactServiceApi
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.home.call.contact.ICallContactSelectBean
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.util.ProcessResult

import io.reactivex.android.schedulers.AndroidSchedulers

class CallHistoryPresenter(private val mContext: Context,
                           mContactsService: ContactServiceApi,
                           private val mContactsInfo: ContactStore,
                           private val mUserInfo: UserSessionState,
                           private val mCallService: CallServiceApi,
                           mMeetingControlService: CallListener) : AbstractPresenter<CallHistoryView2>(), CallHistoryItem {

    override fun detachView(view: CallHistoryView2) {

    }


    override fun attachView(view: CallHistoryView2) {
        // The view is given this presenter before the subscription starts.
        view.showHistoryItem(this)
        // observeOn moves the callbacks to the main thread, which the toast below needs because it
        // touches the UI.
        var observable = mContactsInfo.observeNetworkState().observeOn(AndroidSchedulers.mainThread())
        subscribeTo(observable) {
            when (it) {
                ProcessResult.SUCCESS -> {
                    // A null members value skips the invite entirely, even on SUCCESS.
                    mContactsInfo.members?.let {
                        // Builds a new list whose single element is the members value, and casts
                        // it to the contact-bean list type that inviteContacts takes.
                        val contacts = arrayListOf(it)
                        if (mUserInfo.isInMeeting()) {
                            // The meeting id comes from the app-wide injector and is passed to
                            // inviteContacts as its string form.
                            AppHolder.appInjector!!.meetingInfo.meetingId.toString().let { sts ->
                                mCallService.inviteContacts(sts, contacts as List<ICallContactSelectBean>)
                            }
                        }
                    }
                }
                ProcessResult.FAIL -> {
                    ToastManager.showWithIcon(mContext, "呼叫异常,错误码" + mContactsInfo.selectedIndex)
                }
                else -> {
                }
            }

        }
    }

}
