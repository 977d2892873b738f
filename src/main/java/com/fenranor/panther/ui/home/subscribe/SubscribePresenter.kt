/*
 * Checks the fields of a meeting form and passes them to the call listener, which books a
 * scheduled meeting, starts an immediate one, or edits a preset schedule. When the view attaches,
 * it gets this presenter as its data source and the preset if one is held. It also gets a
 * main-thread subscription to fetch results, which closes the view on success. The preset in the
 * shared schedule state decides where participants come from and whether saving edits anything.
 * Detaching clears the preset.
 */
package com.fenranor.panther.ui.home.subscribe

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.model.contacts.OrganizationMember
import com.fenranor.panther.model.action.ScheduleFetchState
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.factory.call.CallListener
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.home.call.contact.ContactItem
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.util.DateUtils
import com.fenranor.panther.util.ProcessResult
import io.reactivex.android.schedulers.AndroidSchedulers

class SubscribePresenter(
    private val mContext: Context,
    private val mMeetingControlService: CallListener,
    private val mUserInfo: UserSessionState,
    private val mSubscribeInfo: ScheduleFetchState
) :
    AbstractPresenter<SubscribeView>(),
    SubscribeInfo {

    override fun onViewAttached(view: SubscribeView) {
        view.showSubscribeInfo(this)

        // Only a non-null preset is pushed to the view; with none, showEntity is not called.
        mSubscribeInfo.getPresetInfo()?.let { info ->
            view.showEntity(info)
        }

        val observable = mSubscribeInfo
            .observeSubscribeMeetingFetching()
            .observeOn(AndroidSchedulers.mainThread())

        val handleSubscribeMeetingUpdate: (ProcessResult) -> Unit = {
            Logger.log("subscribeMeetingObservable: $it")
            if (it == ProcessResult.SUCCESS) {
                // Only SUCCESS closes the view; other results are just logged, and the form stays
                // open.
                view.dismiss()
            }
        }

        subscribeTo(observable, handleSubscribeMeetingUpdate)
    }

    override fun onViewDetached(view: SubscribeView) {
        // After this, a later attach starts without a preset unless one is set again.
        mSubscribeInfo.setPresetInfo(null)
    }

    override fun setSubscribeDetails(
        theme: String,
        content: String,
        startTime: String,
        duration: Int,
        participants: ArrayList<ContactItem>
    ) {
        // A blank theme or start time, or a duration of zero or less, shows the generic error
        // toast and sends nothing.
        if (theme.isEmpty() || startTime.isEmpty() || duration <= 0) {
            val infoClue = mContext.getString(R.string.trp_subscribe_meeting_error)
            ToastManager.showWithIcon(mContext, infoClue)
            return
        }
        val subscribeMillis = DateUtils.parseToMillis(startTime, "yyyy-MM-dd HH:mm:ss")
        // A start time equal to or before the current clock is rejected with the start-time toast.
        if (subscribeMillis <= System.currentTimeMillis()) {
            val expireClue = mContext.getString(R.string.trp_subscribe_starttime_error)
            ToastManager.showWithIcon(mContext, expireClue)
            return
        }

        // Contacts with an empty number are dropped, so three picked contacts where one has no
        // number yield two invitees.
        val callContactList = participants.filter {
            it.number.isNotEmpty()
        }
        mMeetingControlService.subscribeMeeting(theme, content, startTime, duration, callContactList)
    }

    /**
     * These are the same checks as setSubscribeDetails without the start time, because
     * createMeeting takes none.
     */
    override fun setParticipants(theme: String, content: String, duration: Int, participants: ArrayList<ContactItem>) {
        if (theme.isEmpty() || duration <= 0) {
            val infoClue = mContext.getString(R.string.trp_subscribe_meeting_error)
            ToastManager.showWithIcon(mContext, infoClue)
            return
        }
        val callContactList = participants.filter {
            it.number.isNotEmpty()
        }
        mMeetingControlService.createMeeting(theme, content, duration, callContactList)
    }

    override fun saveSubscribe(
        theme: String,
        content: String,
        startTime: String,
        duration: Int,
        participants: ArrayList<ContactItem>
    ) {
        if (theme.isEmpty() || startTime.isEmpty() || duration <= 0) {
            val infoClue = mContext.getString(R.string.trp_subscribe_meeting_error)
            ToastManager.showWithIcon(mContext, infoClue)
            return
        }
        val subscribeMillis = DateUtils.parseToMillis(startTime, "yyyy-MM-dd HH:mm:ss")
        if (subscribeMillis <= System.currentTimeMillis()) {
            val expireClue = mContext.getString(R.string.trp_subscribe_starttime_error)
            ToastManager.showWithIcon(mContext, expireClue)
            return
        }
        val callContactList = participants.filter {
            it.number.isNotEmpty()
        }
        // Editing needs a preset holding a schedule; if either is null, the checked input is
        // dropped with no toast.
        mSubscribeInfo.getPresetInfo()?.schedule?.let {
            mMeetingControlService.editSchedule(
                meetingInfo = it,
                theme, content, startTime, duration, callContactList
            )
        }
    }

    /**
     * The user name from auth info fills both the display name and the phone field.
     */
    override fun getHost(): ContactItem {
        return OrganizationMember(
            false,
            mUserInfo.getAuthInfo().userName,
            mUserInfo.getAuthInfo().userId,
            false,
            avatar = "",
            phone = mUserInfo.getAuthInfo().userName
        )
    }

    override fun getParticipants(): List<ContactItem> {
        // A null userId becomes an empty string, and the name is reused as the phone; with no
        // preset schedule, the list holds only the host.
        return mSubscribeInfo.getPresetInfo()?.schedule?.let {
            it.getParticipants().map { participant ->
                OrganizationMember(
                    false,
                    participant.name,
                    participant.userId ?: "",
                    false,
                    phone = participant.name
                )
            }
        } ?: listOf(getHost())
    }

    override fun getSubject(): String = mUserInfo.getAuthInfo().userId

    override fun getName(): String = mUserInfo.getAuthInfo().userName
}
