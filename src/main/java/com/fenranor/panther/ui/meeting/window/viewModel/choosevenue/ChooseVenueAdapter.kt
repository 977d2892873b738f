/*
 * Backs a RecyclerView of venues, each wrapping a meeting member. In STATIC mode checkboxes are
 * hidden and a row tap goes to the registered callback. In any other mode a tap toggles the item's
 * isCheck flag instead. getSelectedVenues harvests the checked rows and disables them. The adapter
 * mutates the ChooseVenueInfo objects it holds, so callers holding the same objects see those
 * changes.
 */
package com.fenranor.panther.ui.meeting.window.viewModel.choosevenue

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranor.panther.R
import com.fenranor.panther.model.meeting.MeetingMember
import com.fenranor.panther.module.viewmode.ChooseVenueInfo
import com.fenranor.panther.module.viewmode.ViewMode
import com.fenranor.panther.ui.widgets.CustomClickCheckBox
import com.maxhub.logger.Logger

class ChooseVenueAdapter(private val mContext: Context) : RecyclerView.Adapter<ChooseVenueAdapter.ChooseVenueViewHolder>() {

    /**
     * The adapter's own list: setVenueData replaces its contents, and getVenueList returns this
     * same live list rather than a copy.
     */
    private val mData = arrayListOf<ChooseVenueInfo>()
    private var itemClickCallback: ((ChooseVenueInfo, Int) -> Unit)? = null
    private var viewMode = ViewMode.STATIC

    /**
     * This does not notify, so rows already bound keep their old checkbox visibility and click
     * behavior until they are rebound.
     */
    fun setViewMode(viewMode: ViewMode) {
        this.viewMode = viewMode
    }

    fun setVenueData(data: List<ChooseVenueInfo>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun getVenueList(): List<ChooseVenueInfo> {
        return mData
    }

    fun setItemClickCallback(callback: (ChooseVenueInfo, Int) -> Unit) {
        itemClickCallback = callback
    }

    /**
     * 获取选中的会场，并将选中的禁用
     */
    fun getSelectedVenues(): ArrayList<MeetingMember> {
        // Returns only members that are checked and still enabled, then disables each one so it is
        // not returned again. For example, rows A checked, B unchecked and C checked but disabled
        // give [A] and disable A; an immediate second call gives an empty list.
        val selectedVenueList = arrayListOf<MeetingMember>()
        mData.forEachIndexed { index, chooseVenueInfo ->
            Logger.debug("getSelectedVenueList name:${chooseVenueInfo.member.name}, isCheck:${chooseVenueInfo.isCheck}, isDisable:${chooseVenueInfo.isDisable}")
            if (chooseVenueInfo.isCheck && !chooseVenueInfo.isDisable) {
                selectedVenueList.add(chooseVenueInfo.member)
                chooseVenueInfo.isDisable = true
                notifyItemChanged(index)
            }
        }
        return selectedVenueList
    }

    /**
     * 取消选中
     */
    fun clearSelection() {
        // Disabled rows keep their check mark because getSelectedVenues already took them; only
        // enabled checked rows are reset.
        mData.forEachIndexed { index, chooseVenueInfo ->
            if (chooseVenueInfo.isCheck && !chooseVenueInfo.isDisable) {
                chooseVenueInfo.isCheck = false
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseVenueViewHolder {
        return ChooseVenueViewHolder(ChooseVenueItemView(mContext))
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ChooseVenueViewHolder, position: Int) {
        val item = mData[position]
        Logger.debug("onBindViewHolder isDisable = ${item.isDisable}, isCheck = ${item.isCheck}")
        val member = item.member
        holder.hostTip.visibility = if (member.role == 2) View.VISIBLE else View.GONE
        // A disabled row greys its name and disables both the row and the checkbox, so the click
        // listener below does not fire for it.
        if(item.isDisable){
            holder.usernameTextView.setTextColor(mContext.getColor(R.color.color66FFFFFF))
            holder.itemView.isEnabled = false
            holder.venueItemSelectCheck.isEnabled = false
        }else{
            holder.usernameTextView.setTextColor(mContext.getColor(R.color.colorFFFFFFFF))
            holder.itemView.isEnabled = true
            holder.venueItemSelectCheck.isEnabled = true
        }
        // Checkbox state is always restored from the model, because a recycled holder may still
        // show the previous item's state.
        holder.venueItemSelectCheck.isChecked = item.isCheck
        if(viewMode == ViewMode.STATIC){
            holder.venueItemSelectCheck.visibility = View.GONE
        }else{
            holder.venueItemSelectCheck.visibility = View.VISIBLE
        }
        holder.usernameTextView.text = member.name
        // The listener captures item and position as they were at bind time.
        holder.itemView.setOnClickListener {
            if (viewMode == ViewMode.STATIC) {
                itemClickCallback?.invoke(item, position)
            } else {
                // The model is written first, so the choice survives the row being recycled and
                // bound again.
                item.isCheck = !item.isCheck
                holder.venueItemSelectCheck.isChecked = item.isCheck
            }
        }
    }

    /**
     * Looks up the child views once per holder; they exist because ChooseVenueItemView inflates
     * its layout in its constructor.
     */
    class ChooseVenueViewHolder(itemView: ChooseVenueItemView) : RecyclerView.ViewHolder(itemView) {
        val usernameTextView: TextView = itemView.findViewById(R.id.usernameTextView)
        val hostTip = itemView.findViewById<TextView>(R.id.hostTip)
        val venueItemSelectCheck = itemView.findViewById<CustomClickCheckBox>(R.id.venueItemSelectCheck)
    }
}
