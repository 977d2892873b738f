/*
 * Renders one row of the meeting member list: the inflated item layout holds a nickname, a
 * microphone icon, a speaker-off marker and a main-venue marker, and each has its own setter. mUid
 * ties the row to a member, so MemberWindowView.updateMember can find the row among attached rows
 * by deviceId and refresh only its audio icon. The row also creates a MemberMorePopup and places
 * it above or below itself, depending on how far down the list the row sits.
 */
package com.fenranor.panther.ui.meeting.window.member

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.util.ContextUtils2

class MemberItemView2(context: Context) : RelativeLayout(context) {
    /**
     * MemberWindowView.updateMember compares this with a member's deviceId. It stays empty until
     * assigned, so an unassigned row never matches a non-empty id.
     */
    var mUid = ""
    init {
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_meeting_member, this)
    }

    /**
     * Hides the call-state layout and makes the microphone icon visible in both branches;
     * audioEnable only chooses which of the two mic drawables is drawn.
     */
    fun setAudioIcon(audioEnable: Boolean) {
        findViewById<LinearLayout>(R.id.callStateLayout).visibility = GONE
        val micIconResId = if (audioEnable) {
            findViewById<ImageView>(R.id.memberAudioState).visibility = VISIBLE
            R.drawable.list_icon_micphonr
        } else {
            findViewById<ImageView>(R.id.memberAudioState).visibility = VISIBLE
            R.drawable.list_icon_no_micphonr_y
        }
        findViewById<ImageView>(R.id.memberAudioState).setImageResource(micIconResId)
    }

    /**
     * The logic is inverted: the marker is shown when speakEnable is false and hidden when it is
     * true.
     */
    fun setSpeakerIcon(speakEnable: Boolean) {
        Logger.log("MemberItemView setSpeakerIcon setSpeakerIcon: $speakEnable")
        findViewById<ImageView>(R.id.memberSpeakerState).visibility =
            if (speakEnable) GONE else VISIBLE
    }

    fun setIsMainVenue(isMainVenue: Boolean) {
        Logger.log("MemberItemView setIsMainVenue isMainVenue: $isMainVenue ")
        if (isMainVenue) {
            findViewById<ImageView>(R.id.memberMainVenueTip).visibility = VISIBLE
        } else {
            findViewById<ImageView>(R.id.memberMainVenueTip).visibility = GONE
        }
    }

    fun setNickname(nickName: String, isSelf: Boolean) {
        val spannString = SpannableStringBuilder(nickName)
        if (isSelf) {
            spannString.append(context.getString(R.string.winodw_meeting_self_member))
            // Colours exactly the three characters that follow the name. The self label must
            // therefore be at least three characters long, or setSpan throws; a longer label is
            // only partly coloured.
            spannString.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), nickName.length, nickName.length + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findViewById<TextView>(R.id.memberNickname).text = spannString
    }

    fun createMoreMenu(): MemberMorePopup {
        return MemberMorePopup(context)
    }

    fun showMoreMenu(view: MemberMorePopup) {
        val top = this.top
        // top is the row's offset inside its parent. A row whose top is within the normal
        // list-height dimension gets the menu below it. For example, top 120px against a 400px
        // threshold takes this branch, while top 500px takes the else branch.
        if (top <= ContextUtils2.getDimenPx(context, R.dimen.window_member_recyclerView_normal_height)) {
            Logger.logWithTag("MemberItemView", "show more menu on bottom.")
            view.showAt(findViewById(R.id.itemMeetingMemberLayout), ContextUtils2.getDimenPx(context, R.dimen.window_item_meeting_windows_more_popup_view_state_height), -ContextUtils2.getDimenPx(context, R.dimen.window_item_meeting_windows_more_popup_view_margin_top)
            )
        } else { // 否则显示在Item的顶部
            Logger.logWithTag("MemberItemView", "show more menu on top.")
            view.showAt(findViewById(R.id.itemMeetingMemberLayout), ContextUtils2.getDimenPx(context, R.dimen.window_item_meeting_windows_more_popup_view_state_height),
                ContextUtils2.getDimenPx(context, R.dimen.window_meeting_native_member_more_popup_view_state_height)
                        - view.measureHeight())
        }
    }
}
