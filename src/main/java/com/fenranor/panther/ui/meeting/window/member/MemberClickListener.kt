/*
 * Sends a tap on a member row on to that row's more button. The tap is ignored unless the button
 * is visible and the member's call state is CALL_STATE_NORMAL.
 */
package com.fenranor.panther.ui.meeting.window.member

import android.view.View
import com.fenranor.panther.model.meeting.MeetingDefaults

class MemberClickListener(val holder: MemberListAdapter.MemberItemViewHolder, val memberInfo: IMemberView.MemberInfo) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        // 判断当前更多图标是否显示以及呼叫状态
        if (holder.moreImageView.visibility != View.VISIBLE || memberInfo.state != MeetingDefaults.CALL_STATE_NORMAL) return
        // 弹出菜单
        holder.moreImageView.callOnClick()
    }
}
