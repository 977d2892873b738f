/*
 * Hosts the meeting member panel: a member RecyclerView plus header buttons for back, mute all,
 * reinvite all and a "more" popup. Header clicks forward to the MemberActions delegate and the
 * MeetingMenuRefresher, and most of them then ask the delegate to reload members. As an
 * IMemberView it receives pushes for counts, the mute-all icon, lock state, host controls, the
 * full list and single-row audio updates. showMembers installs the MemberListAdapter; onDismiss
 * and showHandsUpCount cast to that adapter, so they require showMembers to have run first. One
 * MemberMoreWindow is created at init and reused for every "more" click.
 */
package com.fenranor.panther.ui.meeting.window.member

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.ui.meeting.window.menu.MeetingMenuRefresher
import com.fenranor.panther.ui.widgets.AutoFocusRecyclerView

class MemberWindowView(context: Context) : LinearLayout(context), IMemberView {
    /**
     * Assigned in initViews during init, so it is set before any click or callback can reach it.
     */
    private lateinit var moreWindow: MemberMoreWindow

    /**
     * Both stay null until their setters run; until then every click or key that uses them through
     * ?. does nothing.
     */
    private var navigationAction: MeetingMenuRefresher? = null
    private var operateDelegate: MemberActions? = null

    /**
     * Loaded once at init; setIsMuteAllAudio swaps between them instead of decoding a drawable on
     * every update.
     */
    private var mutedDrawable: Drawable? = null
    private var unmutedDrawable: Drawable? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.window_meeting_member, this)

        moreWindow = MemberMoreWindow(context)

        unmutedDrawable = ContextCompat.getDrawable(context, R.drawable.meeting_all_unmutemic_icon)
        mutedDrawable = ContextCompat.getDrawable(context, R.drawable.meeting_all_mutemic_icon)

        (findViewById<View>(R.id.memberRecyclerView) as AutoFocusRecyclerView).layoutManager =
            LinearLayoutManager(context)

        (findViewById<View>(R.id.memberBackLayout) as LinearLayout).setOnClickListener {
            // The back button refreshes the meeting menu, then reloads the member list.
            navigationAction?.refreshMenu()
            operateDelegate?.loadMembers()
        }

        (findViewById<View>(R.id.muteAllLayout) as LinearLayout).setOnClickListener {
            //全员静音
            operateDelegate?.show()
            operateDelegate?.loadMembers()
        }

        (findViewById<View>(R.id.reinviteAllLayout) as LinearLayout).setOnClickListener {
            // Reinvite all calls reset() on the delegate, then reloads the list.
            operateDelegate?.reset()
            operateDelegate?.loadMembers()
        }

        (findViewById<View>(R.id.memberWindowMoreLayout) as LinearLayout).setOnClickListener {
            operateDelegate?.loadMembers()
            val parent = findViewById<LinearLayout>(R.id.memberWindowMoreLayout)
            moreWindow.showAsDropDown(parent)
            // The listener is set again after each show and replaces the previous one. A lock-row
            // tap calls hide() on the delegate.
            moreWindow.setListener(object : MemberMoreWindow.Listener {
                override fun onConfirm() {
                    operateDelegate?.hide()
                }

                override fun onDismiss() {
                    // When the popup closes, focus returns to the "more" button, so key navigation
                    // resumes from where the popup was opened.
                    findViewById<LinearLayout>(R.id.memberWindowMoreLayout).isFocusable = true
                    findViewById<LinearLayout>(R.id.memberWindowMoreLayout).requestFocus()
                }
            })
        }

    }

    /**
     * Closes the popup and releases the adapter's menu cache. The unchecked cast throws if
     * showMembers has not yet set a MemberListAdapter.
     */
    override fun onDismiss() {
        moreWindow.dismiss()

        (findViewById<View>(R.id.memberRecyclerView) as AutoFocusRecyclerView).let { recyclerView ->
            val adapter = recyclerView.adapter as MemberListAdapter
            adapter.releaseMenuCache()
        }
    }

    fun setNavigationAction(action: MeetingMenuRefresher) {
        navigationAction = action
    }

    override fun setOperateDelegate(delegate: MemberActions) {
        operateDelegate = delegate
    }

    override fun setIsLockMeetingView(isLockMeeting: Boolean) {
        moreWindow.setLockState(isLockMeeting)
    }

    override fun setIsMuteAllAudio(isMute: Boolean) {
        if (isMute) {
            findViewById<ImageView>(R.id.muteAllImageView).background = mutedDrawable
        } else {
            findViewById<ImageView>(R.id.muteAllImageView).background = unmutedDrawable
        }
    }

    /**
     * Example: 5 of 8 members present uses the two-number string with (5, 8); 8 of 8 uses the
     * all-members string with 8 alone.
     */
    override fun updateMemberCount(inMeetingMemberNum: Int, allMemberNum: Int) {
        val memberSize = findViewById<TextView>(R.id.memberSize)
        memberSize.text =
            if (inMeetingMemberNum != allMemberNum) context.getString(
                R.string.window_meeting_member_count,
                inMeetingMemberNum, allMemberNum
            ) else context.getString(R.string.window_meeting_member_all_count, allMemberNum)

    }

    /**
     * Each call builds a new adapter over memberList. Its mode comes from the role of the entry
     * flagged isSelf, or null when no entry is.
     */
    override fun showMembers(
        memberList: ArrayList<IMemberView.MemberInfo>,
        delegate: MemberView,
    ) {
        findViewById<AutoFocusRecyclerView>(R.id.memberRecyclerView).let { recyclerView ->
            recyclerView.adapter = MemberListAdapter(memberList, delegate)
            val adapter = recyclerView.adapter as MemberListAdapter
            val selfInfo = memberList.firstOrNull { it.isSelf }
            adapter.setMode(selfInfo?.role)
        }
        findViewById<AutoFocusRecyclerView>(R.id.memberRecyclerView).adapter?.notifyDataSetChanged()
    }

    /**
     * Only resets the adapter mode from selfRoleType and redraws every row; the list itself is
     * unchanged.
     */
    override fun showHandsUpCount(selfRoleType: Int) {
        val memberRecyclerView = findViewById<AutoFocusRecyclerView>(R.id.memberRecyclerView)
        val adapter = memberRecyclerView.adapter as MemberListAdapter
        adapter.setMode(selfRoleType)

        findViewById<AutoFocusRecyclerView>(R.id.memberRecyclerView).adapter?.notifyDataSetChanged()
    }

    /**
     * position is only checked against the adapter's item count: with 10 items, 3 passes and 10
     * does not. The row is then found by scanning the attached children for mUid == deviceId, so
     * only rows on screen are updated, and only the first match gets its audio icon set. Every
     * child must be a MemberItemView2, or the cast throws.
     */
    override fun updateMember(memberInfo: IMemberView.MemberInfo, position: Int) {
        val memberRecyclerView = findViewById<AutoFocusRecyclerView>(R.id.memberRecyclerView)
        val listSize = memberRecyclerView.adapter?.itemCount ?: 0
        if (position in 0 until listSize) {
            val count = memberRecyclerView.childCount
            val needItemView = mutableListOf<MemberItemView2>()
            for (index in 0 until count) {
                val itemView = memberRecyclerView.getChildAt(index) as MemberItemView2
                if (itemView.mUid == memberInfo.deviceId) {
                    needItemView.add(itemView)
                }
            }
            Logger.logMessage("update itemView false")
            if (needItemView.isNotEmpty()) {
                needItemView[0].setAudioIcon(memberInfo.isAudioEnable)
            }
        }

    }

    override fun setOperationLayout(host: Boolean) {
        if (host) {
            findViewById<LinearLayout>(R.id.hostOperationLayout).visibility = VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.hostOperationLayout).visibility = GONE
        }
    }

    /**
     * The back key refreshes the menu on ACTION_DOWN only, so each press triggers it once. The
     * event still goes to super and is not consumed here.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Logger.log("WindowMeetingMemberView dispatchKeyEvent event: " + event.keyCode)
        //处理返回操作。
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    navigationAction?.refreshMenu()
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }
}
