/*
 * Presents the meeting member list. On attach it copies the meeting's participants into a sorted
 * list of MemberInfo rows and shows them with in-meeting and total counts. It also subscribes, on
 * the main thread, to host, lock, mute-all and member-list changes. Each row gets its own
 * audio-state subscription, kept in itemDisposables by deviceId, so a rebuild or detach can
 * dispose of it. Actions from the view come back through the interface overrides, which stamp the
 * menu's last active time and mostly forward the uid to the layout service.
 */
package com.fenranor.panther.ui.meeting.window.member

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.model.contacts.ContactStore
import com.fenranor.panther.model.meeting.MeetingDefaults
import com.fenranor.panther.model.meeting.MeetingInfo
import com.fenranor.panther.model.meeting.Participant
import com.fenranor.panther.model.meeting.subscription.MeetingUiState
import com.fenranor.panther.service.f.e.MeetingMediaControl
import com.fenranor.panther.service.layout.LayoutService
import com.fenranor.panther.ui.AbstractPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class MeetingMemberViewPresenter(
    mContext: Context,
    mContactsInfo: ContactStore,
    mMeetingInfo: MeetingInfo,
    mMenuInfo: MeetingUiState,
    mMeetingStateService: LayoutService,
    mMeetingConfigService: MeetingMediaControl
) : AbstractPresenter<IMemberView>(), MemberActions, MemberView, MemberCallback {
    /**
     * Held so the per-row audio subscriptions can push redraws to the view given in
     * onViewAttached.
     */
    private var memberView: IMemberView? = null

    private val meetingInfo = mMeetingInfo

    private val menuInfo = mMenuInfo

    private val meetingStateService = mMeetingStateService

    /**
     * Rows in display order; an index into this list is the position passed to bindItemState and
     * on to updateMember.
     */
    private val memberList = arrayListOf<IMemberView.MemberInfo>()

    /**
     * Per-row subscriptions keyed by deviceId; it holds at most one entry per id, so rows sharing
     * an id keep only the last binding.
     */
    private val itemDisposables = HashMap<String, Disposable>()

    override fun onViewAttached(view: IMemberView) {
        memberView = view
        view.setOperationLayout(meetingInfo.isSelfHost)
        view.setOperateDelegate(this)
        memberList.clear()
        // Sorts by role ascending, then by the waiting flag with false first; sortedWith is
        // stable, so ties keep member order. Example: [role 1 waiting, role 0, role 1 in meeting]
        // becomes [role 0, role 1 in meeting, role 1 waiting].
        val sortedMeetingMemberList = meetingInfo.members.sortedWith(compareBy(MemberOrderSelector, MemberStateSelector))
        val inMeetingMemberList = arrayListOf<Participant>()
        for (i in meetingInfo.members) {
            if (i.state == MeetingDefaults.inMeetingState) {
                inMeetingMemberList.add(i)
            }
        }
        // Counts only members whose state equals the in-meeting state, while the total counts all
        // of them; with 5 members of whom 3 are in the meeting, the view gets (3, 5).
        val inMeetingMemberNum = inMeetingMemberList.size

        memberList.addAll(sortedMeetingMemberList.toMemberInfoList())

        view.updateMemberCount(inMeetingMemberNum, sortedMeetingMemberList.size)
        Logger.info("setMemberListData size = ${memberList.size}")
        view.showMembers(memberList, this)
        // Binds after showMembers, so each subscription refers to the position its row holds in
        // memberList.
        for (i in memberList.indices) {
            bindItemState(memberList[i], i)
        }


        //主持人状态
        meetingInfo.observeSelfHost().observeOn(AndroidSchedulers.mainThread()).subscribeTo { host ->
            view.setOperationLayout(host)
        }

        //会议锁定
        meetingInfo.observeMeetingLocked().observeOn(AndroidSchedulers.mainThread()).subscribeTo { locked ->
            view.setIsLockMeetingView(locked)
        }

        //会议全员禁音状态
        meetingInfo.observeMeetingMuted().observeOn(AndroidSchedulers.mainThread()).subscribeTo { muted ->
            view.setIsMuteAllAudio(muted)
        }

        // skip(1) drops the first emission because the list has just been built above; each later
        // emission rebuilds the list and all bindings from scratch.
        meetingInfo.observeMembers().observeOn(AndroidSchedulers.mainThread()).skip(1).subscribeTo {
            Logger.info("member list update")
            memberList.clear()
            // All row subscriptions go before rebinding, because positions captured by the old
            // bindings no longer match the new order.
            itemDisposables.values.forEach { it.dispose() }
            itemDisposables.clear()
            val sortedMeetingMemberList = meetingInfo.members.sortedWith(compareBy(MemberOrderSelector, MemberStateSelector))
            val inMeetingMemberList = arrayListOf<Participant>()
            for (i in meetingInfo.members) {
                if (i.state == MeetingDefaults.inMeetingState) {
                    inMeetingMemberList.add(i)
                }
            }
            val inMeetingMemberNum = inMeetingMemberList.size

            memberList.addAll(sortedMeetingMemberList.toMemberInfoList())

            view.updateMemberCount(inMeetingMemberNum, sortedMeetingMemberList.size)
            // Passes the self row's role, or 3 when no row is self; this call is made only on
            // updates, not on the first attach.
            view.showHandsUpCount(memberList.firstOrNull { it.isSelf }?.role ?: 3)
            for (i in memberList.indices) {
                bindItemState(memberList[i], i)
            }
        }
    }

    /**
     * Only the per-row audio subscriptions are disposed here, and then the view is told to
     * dismiss.
     */
    override fun onViewDetached(view: IMemberView) {
        itemDisposables.values.forEach { it.dispose() }
        itemDisposables.clear()
        view.onDismiss()
    }


    override fun show() {
        Logger.info("onMuteAll")
        meetingStateService.setLocked(!meetingInfo.isMeetingMuted)
    }

    override fun hide() {
        Logger.info("onLockMeetingToggle")
        meetingStateService.setAutoLayout(!meetingInfo.isMeetingLocked)
    }

    override fun reset() {
        meetingStateService.refresh()
    }

    override fun loadMembers() {
        menuInfo.setLastActiveTime(System.currentTimeMillis())
    }

    private fun List<Participant>.toMemberInfoList(): ArrayList<IMemberView.MemberInfo> {
        val memberList = arrayListOf<IMemberView.MemberInfo>()
        for (p in this) {
            memberList.add(
                IMemberView.MemberInfo(
                    p.deviceId,
                    p.sipNo,
                    p.name,
                    p.isAudioEnable,
                    p.isSelf,
                    p.role,
                    p.isRollCall,
                    p.handsUpTime,
                    p.state,
                    p.isAttend
                )
            )
        }
        return memberList
    }


    /**
     * Replaces any earlier subscription for this deviceId with a new CompositeDisposable, then
     * looks up the live Participant. If none matches, the empty disposable stays registered and
     * the row gets no updates.
     */
    private fun bindItemState(memberInfo: IMemberView.MemberInfo, position: Int) {
        Logger.info("bindItemState position = $position")
        val uid = memberInfo.deviceId
        disposeItemState(uid)
        val disposable = CompositeDisposable()
        itemDisposables[uid] = disposable
        val member = meetingInfo.members.firstOrNull { it.deviceId == memberInfo.deviceId }
        if (member != null) {
            Logger.info("bindItemState audio")
            val audioEnableObservable =
                member.observeAudioEnable().skip(1).doOnNext {
                    memberInfo.isAudioEnable = it
                    Logger.debug("member ${member.deviceId} update audio enable state: $it")
                }
            // Only changed values reach the main-thread redraw, at the position captured when the
            // row was bound.
            disposable.add(audioEnableObservable.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe {
                memberView?.updateMember(memberInfo, position)
                Logger.debug("bindItemState updateItemAudioState audioEnableObservable: ${memberInfo.isAudioEnable} uid: ${memberInfo.deviceId} roleType: ${member.role}")
            })
        }
    }

    private fun disposeItemState(uid: String) {
        // When uid has no entry, the dispose call is skipped and remove has no effect.
        itemDisposables[uid]?.dispose()
        itemDisposables.remove(uid)
    }

    /**
     * Like loadMembers, every action callback from here on first records the current time as the
     * menu's last activity, then forwards the uid, if at all, to meetingStateService.
     */
    override fun clearMembers() {
        menuInfo.setLastActiveTime(System.currentTimeMillis())
    }

    override fun updateMemberState(isSelf: Boolean, uid: String, isAudioEnable: Boolean) {
        menuInfo.setLastActiveTime(System.currentTimeMillis())
        meetingStateService.setPinned(uid, isAudioEnable)
    }

    override fun removeMember(uid: String) {
        menuInfo.setLastActiveTime(System.currentTimeMillis())
        meetingStateService.removeSpeaker(uid)
    }

    override fun updateMemberVideo(uid: String, isAttend: Boolean) {
        menuInfo.setLastActiveTime(System.currentTimeMillis())
        meetingStateService.setMuted(uid, isAttend)
    }

    override fun updateMemberAudio(uid: String, isRollCall: Boolean) {
        menuInfo.setLastActiveTime(System.currentTimeMillis())
        meetingStateService.setSpeaker(uid, isRollCall)
    }

    override fun addMember(uid: String) {
        menuInfo.setLastActiveTime(System.currentTimeMillis())
        meetingStateService.hideName(uid)
    }

    override fun highlightMember(uid: String) {
        menuInfo.setLastActiveTime(System.currentTimeMillis())
        meetingStateService.showName(uid)
    }

    override fun onMemberJoined(uid: String) {
        menuInfo.setLastActiveTime(System.currentTimeMillis())
    }

    override fun onMemberLeft(uid: String) {
        menuInfo.setLastActiveTime(System.currentTimeMillis())
    }

}
