/*
 * Builds one raised-hand row by inflating item_hands_up_member into itself. Callers then set the
 * nickname and pick the host or non-host layout. mUid is only stored here for the caller's use.
 */
package com.fenranor.panther.ui.meeting.window.member

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.maxhub.logger.Logger
import com.fenranor.panther.R

class HandsUpItemView(context: Context) : RelativeLayout(context) {

    /**
     * 成员UID
     */
    var mUid: String = ""

    /**
     * Inflation runs during construction, so the findViewById calls in the setters can find their
     * views from the first call on.
     */
    init {
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_hands_up_member, this)
    }

    fun setNickName(nickname: String?) {
        // A null nickname is passed straight to the TextView.
        findViewById<TextView>(R.id.memberNickname).text = nickname
    }

    /**
     * For the host, the row itself cannot take focus, the operation controls are shown and the
     * info area is removed. Any other viewer gets the reverse: a focusable row showing only the
     * info area.
     */
    fun setOperationLayout(isHost: Boolean) {
        Logger.log("HandsUpItemView", "setOperationLayout: $isHost")
        if (isHost) {
            findViewById<RelativeLayout>(R.id.itemMeetingHandsUpMemberLayout).isFocusable = false
            findViewById<LinearLayout>(R.id.handsUpOperateLayout).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.handsUpInfoLayout).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.itemMeetingHandsUpMemberLayout).isFocusable = true
            findViewById<LinearLayout>(R.id.handsUpOperateLayout).visibility = View.GONE
            findViewById<FrameLayout>(R.id.handsUpInfoLayout).visibility = View.VISIBLE
        }
    }

    companion object
}
