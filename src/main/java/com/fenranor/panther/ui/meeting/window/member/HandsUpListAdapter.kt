/*
 * Feeds a RecyclerView with hand-raised members and shows a single placeholder row when the list
 * is empty. Each real row is a HandsUpItemView whose allow and refuse buttons pass that member's
 * deviceId to the MemberCallback as onMemberJoined or onMemberLeft. Taps are throttled. Whether
 * the operation controls apply depends on the local host flag, which is read again on every bind.
 */
package com.fenranor.panther.ui.meeting.window.member

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.util.ClickThrottle

/**
 * 举手列表Adapter
 *
 */
class HandsUpListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When this is empty, getItemCount reports 1 and getItemViewType reports -1, so the list shows
     * the placeholder instead of going blank.
     */
    private val mDataSource = ArrayList<IMemberView.MemberInfo>()

    private var operateListener: MemberCallback? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        //如果成员列表为空，则itemViewType对应-1
        if (viewType == ITEM_VIEW_TYPE_EMPTY) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_empty_list, parent, false)
            return EmptyItemViewHolder(itemView)
        }

        val itemView = HandsUpItemView(parent.context)
        return HandsUpItemViewHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        //如果成员列表为空，则itemViewType对应-1
        if (mDataSource.size == 0) {
            return ITEM_VIEW_TYPE_EMPTY
        }
        // The default type is 0, which keeps real rows apart from the placeholder's -1.
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        //如果成员列表为空，则itemCount=1
        if (mDataSource.size == 0) {
            return 1
        }
        return mDataSource.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The placeholder has nothing to bind. Returning here also avoids reading index 0 of an
        // empty list.
        if (holder !is HandsUpItemViewHolder) {
            return
        }
        val itemModel = mDataSource[position]
        (holder.itemView as HandsUpItemView).mUid = itemModel.deviceId
        (holder.itemView as HandsUpItemView).setNickName(itemModel.nickName)

        (holder.itemView as HandsUpItemView).setOperationLayout(isHost())

        // Listeners are replaced on each bind and capture this itemModel, so a recycled view
        // reports its current member.
        holder.allowToSpeakView.setOnClickListener {

            // A false result from tryAcquire drops the tap, and both buttons go through the same
            // check.
            if (ClickThrottle.tryAcquire()) {
                operateListener?.onMemberJoined(itemModel.deviceId)
            }
        }
        holder.refuseToSpeakView.setOnClickListener {

            if (ClickThrottle.tryAcquire()) {
                operateListener?.onMemberLeft(itemModel.deviceId)
            }

        }
    }

    fun isHost(): Boolean {
        // AppHolder.appInjector must be set before any row binds, or the !! operator throws.
        return AppHolder.appInjector!!.meetingInfo.isSelfHost
    }

    class HandsUpItemViewHolder(itemView: HandsUpItemView) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up as a Button and held as a TextView, which Button extends.
         */
        val allowToSpeakView: TextView = itemView.findViewById<Button>(R.id.allowToSpeakBtn)
        val refuseToSpeakView: TextView = itemView.findViewById<Button>(R.id.refuseToSpeakBtn)
    }

    class EmptyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    companion object {
        private const val ITEM_VIEW_TYPE_EMPTY = -1
    }
}
