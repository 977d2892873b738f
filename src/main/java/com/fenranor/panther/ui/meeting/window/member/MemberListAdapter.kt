/*
 * Binds each member entry to a MemberItemView2 row showing a host badge, nickname, audio icon and
 * a nickname colour set by call state. A row tap reaches the more button through
 * MemberClickListener. The more button builds a popup whose items depend on mode, whether the
 * member is self, and call state, and its actions call the MemberView delegate. Popups are cached
 * by device id, so opening one for the same device again dismisses the earlier one. The row stays
 * unfocusable while its popup is open.
 */
package com.fenranor.panther.ui.meeting.window.member

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.model.meeting.MeetingDefaults

/**
 * 参会人员 RecyclerView Adapter
 */
class MemberListAdapter(
        /**
         * 成员数据
         */
        private val memberList: ArrayList<IMemberView.MemberInfo>,
        /**
         * 代理
         */
        private val delegate: MemberView
) : RecyclerView.Adapter<MemberListAdapter.MemberItemViewHolder>() {

    /**
     * 模式
     */
    private var mode: Int? = null
    /**
     * 当前选中项设备ID
     */
    private var selectedDeviceId: String = ""
    /**
     * 菜单缓存
     */
    private val menuCache: HashMap<String, MemberMorePopup> = hashMapOf()

    /**
     * 释放菜单缓存
     */
    fun releaseMenuCache() {
        // Every cached menu is dismissed and removed, whatever device it was opened for.
        menuCache.values.forEach { it.dismiss() }
        menuCache.clear()
    }

    /**
     * 设置模式
     */
    fun setMode(mode: Int?) {
        // This does not rebind rows, so more-button visibility changes only on rows bound later.
        // Menu contents read mode when a menu opens, and the mute, attend and roll-call handlers
        // read it again when clicked.
        this.mode = mode
    }

    /**
     * ViewHolder
     */
    class MemberItemViewHolder(mItemView: MemberItemView2) : RecyclerView.ViewHolder(mItemView) {
        /**
         * 麦克风状态
         */
        private val audioImageView: ImageView = mItemView.findViewById(R.id.memberAudioState)
        /**
         * 呼叫中状态
         */
        private val callMemberTextView: LinearLayout = mItemView.findViewById(R.id.callStateLayout)
        /**
         * 更多操作按钮
         */
        val moreImageView: ImageView = mItemView.findViewById(R.id.itemMoreImageView)
        /**
         * 与会人布局
         */
        val memberLayout: View = mItemView.findViewById<LinearLayout>(R.id.itemMeetingMemberLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberItemViewHolder {
        // Every new holder clears the selection.
        selectedDeviceId = ""
        return MemberItemViewHolder(MemberItemView2(parent.context))
    }

    override fun getItemCount(): Int {
        // memberList is held by reference, so this reports its current size, and any change to it
        // is shown only after the adapter is notified.
        return memberList.size
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: MemberItemViewHolder, position: Int) {
        // position must be a valid index into memberList when binding.
        val memberInfo = memberList[position]
        val memberItemView = holder.itemView as MemberItemView2
        // 设置成员信息
        memberItemView.mUid = memberInfo.deviceId
        // The badge shows only for role values 1 and 2; every other value hides it.
        if (memberInfo.role == 1 || memberInfo.role == 2) {
            holder.itemView.findViewById<ImageView>(R.id.memberHostTip).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.memberHostTip).visibility = View.GONE
        }
        // A null nickname is shown as an empty string.
        memberItemView.setNickname(memberInfo.nickName ?: "", memberInfo.isSelf)
        memberItemView.setAudioIcon(memberInfo.isAudioEnable)
        // Any state other than CALL_STATE_NORMAL, not just one calling value, gets the calling
        // colour.
        if (memberInfo.state == MeetingDefaults.CALL_STATE_NORMAL) {
            holder.itemView.findViewById<TextView>(R.id.memberNickname).setTextColor(holder.itemView.context.getColor(R.color.text_white_primary))
        } else {
            holder.itemView.findViewById<TextView>(R.id.memberNickname).setTextColor(holder.itemView.context.getColor(R.color.member_nickname_calling))
        }
        // A fresh listener is set on each bind, so a recycled row never acts on the member it
        // showed before.
        holder.memberLayout.setOnClickListener(MemberClickListener(holder, memberInfo))
        // 判断模式，模式为 3 时无更多操作
        mode?.let { m ->
            if (m == 3) {
                Logger.log("MemberListAdapter", "member item: ${memberInfo.nickName} hide more menu.")
                holder.moreImageView.visibility = View.GONE
            } else {
                holder.moreImageView.visibility = View.VISIBLE
            }
        } ?: run {
            holder.moreImageView.visibility = View.VISIBLE
        }
        // 监听更多操作按钮
        holder.moreImageView.setOnClickListener(object : View.OnClickListener {
            // All values used here are taken from the memberInfo captured at bind time, so the
            // menu shows that state until the row is rebound.
            override fun onClick(it: View) {
                delegate.clearMembers()
                selectedDeviceId = memberInfo.deviceId
                val moreMenu = memberItemView.createMoreMenu()
                // put returns any popup already cached for this device id, and that popup is
                // dismissed. Popups for other devices stay cached until releaseMenuCache.
                menuCache.put(selectedDeviceId, moreMenu)?.dismiss()
                // 判断呼叫状态
                if (memberInfo.state == MeetingDefaults.CALL_STATE_NORMAL) {
                    // The mute item gets its text and handler only in mode 2. The mode 3 check
                    // inside matters only if mode changes after the menu has opened.
                    mode?.let { m ->
                        if (m == 2) {
                            moreMenu.setMuteText(if (memberInfo.isAudioEnable) memberItemView.context.getString(R.string.member_mute) else memberItemView.context.getString(R.string.member_unmute))
                            moreMenu.setMuteClickListener {
                                // 非自己且模式为 3 时无当前操作项
                                if (!memberInfo.isSelf && mode == 3) return@setMuteClickListener
                                // 更新成员音频状态
                                delegate.updateMemberState(memberInfo.isSelf, memberInfo.serialno, !memberInfo.isAudioEnable)
                            }
                        }
                    }
                    // The host, remove, attend and roll-call items are wired only for other
                    // members in mode 2. For self, or in other modes, they keep whatever
                    // MemberMorePopup sets by default.
                    if (!memberInfo.isSelf) {
                        mode?.let { m ->
                            if (m == 2) {
                                moreMenu.setHostText(false)
                                moreMenu.setHostClickListener {
                                    delegate.removeMember(memberInfo.serialno)
                                }
                                moreMenu.setRemoveParticipantClickListener {
                                    delegate.addMember(memberInfo.serialno)
                                }
                                // 设置参会状态
                                moreMenu.setAttendText(if (memberInfo.isAttend) memberItemView.context.getString(R.string.member_video_off) else memberItemView.context.getString(R.string.member_video_on))
                                // 设置与会操作按钮监听
                                moreMenu.setAttendClickListener {
                                    // Mode is read again on click, so the action is dropped if
                                    // mode left 2 after the menu opened.
                                    mode?.let { m ->
                                        if (m == 2) {
                                            delegate.updateMemberVideo(memberInfo.serialno, !memberInfo.isAttend)
                                        }
                                    }
                                }
                                // 设置点名状态
                                moreMenu.setRollCallText(if (memberInfo.isRollCall) memberItemView.context.getString(R.string.member_roll_call_cancel) else memberItemView.context.getString(R.string.member_roll_call))
                                // 设置点名操作按钮监听
                                moreMenu.setRollCallClickListener {
                                    mode?.let { m ->
                                        if (m == 2) {
                                            delegate.updateMemberAudio(memberInfo.serialno, !memberInfo.isRollCall)
                                        }
                                    }

                                }
                            }
                        }
                    }
                } else {
                    // 重新呼叫
                    if (!memberInfo.isSelf) {
                        mode?.let { m ->
                            if (m == 2) {
                                moreMenu.setReinviteClickListener {
                                    delegate.highlightMember(memberInfo.serialno)
                                }
                            }
                        }

                    }
                }

                // 设置菜单关闭监听器
                moreMenu.setOnDismissListener {
                    // 更新成员项可获取焦点
                    holder.memberLayout.setFocusable(true)
                    // Dismissing the popup makes the row focusable again and puts focus back on
                    // it.
                    holder.memberLayout.requestFocus()
                }
                // 更新成员项不可获取焦点
                holder.memberLayout.setFocusable(false)
                // 弹出菜单
                memberItemView.showMoreMenu(moreMenu)
            }
        })
    }

    companion object
}
