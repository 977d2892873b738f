/*
 * Defines what the member window view must do: show online and total counts, update a single row,
 * refresh the whole list, show the hands-up count, reflect the lock and mute-all flags, accept an
 * operation delegate and switch to host controls. It also carries MemberInfo, the row model shared
 * with HandsUpListAdapter.
 */
package com.fenranor.panther.ui.meeting.window.member

import androidx.annotation.Keep
import com.fenranor.panther.model.meeting.MeetingDefaults
import com.fenranor.panther.ui.PresenterView2

interface IMemberView : PresenterView2 {

    /**
     * ----------------
     *成员总和和在线
     * ----------------
     * @param onlineSize
     * @param totalSize
     */
    fun updateMemberCount(onlineSize: Int, totalSize: Int)

    /**
     * ----------------
     * 成员更新
     * ----------------
     * @param member
     * @param index
     */
    fun updateMember(member: MemberInfo, index: Int)

    /**
     * ----------------
     * 全量刷新
     * ----------------
     */
    fun showMembers(list: ArrayList<MemberInfo>, memberView: MemberView)

    fun showHandsUpCount(count: Int)

    fun onDismiss()

    fun setIsLockMeetingView(isLockMeeting: Boolean)

    fun setIsMuteAllAudio(isMute: Boolean)

    fun setOperateDelegate(Operate: MemberActions)

    fun setOperationLayout(host: Boolean)

    @Keep
    data class MemberInfo(
        var deviceId: String,
        var serialno: String,
        var nickName: String,
        var isAudioEnable: Boolean,
        var isSelf: Boolean,
        var role: Int,
        var isRollCall: Boolean = false,
        var handsUpTime: Long = 0,
        var state: String = MeetingDefaults.INSTANCE.defaultStatus,
        var isAttend: Boolean = false,
    )
}
