/*
 * Shows call-history records in a RecyclerView and passes clicks and focus changes to a
 * CallHistoryCallback. In normal mode each row shows a call button; in selection mode it shows a
 * checkbox instead. Each bind stores the row's record in view tag -100, and clicks keep their last
 * time in tag -101. The click handler reads both tags back to ignore repeated clicks and to find
 * the record. A click in normal mode opens details; in selection mode it toggles the record's
 * checked flag and reports the change.
 */
package com.fenranor.panther.ui.home.call.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.model.contacts.CallHistoryRecord
import com.fenranor.panther.ui.widgets.CustomClickCheckBox
import com.fenranor.panther.util.TimeFormatter

class CallHistoryAdapter() : RecyclerView.Adapter<CallHistoryAdapter.HistoryCallItemViewHolder>() {
    private var listener: CallHistoryCallback? = null

    private var selectionMode: Boolean = false

    private val records = ArrayList<CallHistoryRecord>()

    /**
     * -1 means no row is waiting for focus. The row bound at this position requests focus once,
     * and the value is then reset to -1.
     */
    private var pendingFocusPosition = -1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryCallItemViewHolder {
        return HistoryCallItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_call_history, parent, false))
    }

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * The id is just the position, so ids move when records are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: HistoryCallItemViewHolder, position: Int) {
        // The last row sends focus-down to the root id. Other rows set 0, which means no explicit
        // target.
        var maxIndex = records.size - 1
        if (position == maxIndex) {
            holder.itemView.setNextFocusDownId(R.id.cv_call_history_root)
        } else {
            holder.itemView.setNextFocusDownId(0)
        }
        holder.rootView.setFocusable(true)
        holder.rootView.setNextFocusLeftId(R.id.contact_operation_pane)
        val data = records[position]
        // 点击时通过此 tag 取回对应记录
        holder.itemView.setTag(-100, data)
        updateItemUiStatus(selectionMode, data, holder)
        // The no-answer marker shows only for type 2 with status 2. The outgoing icon below shows
        // for type 1.
        val showUnAnswered = data.type == 2 && data.status == 2
        val name = data.endpoint?.name ?: ""
        // A count above 1 is added in full-width parentheses, so name "A" with count 3 reads
        // "A（3）". A count of 1 or 0 shows only the name.
        holder.nameView.setText(
            if (data.count > 1) {
                "${name}（${data.count}）"
            } else {
                name
            }
        )
        if (pendingFocusPosition == position) {
            pendingFocusPosition = -1
            holder.rootView.requestFocus()
        }
        holder.callOutIcon.visibility = if (data.type == 1) View.VISIBLE else View.INVISIBLE
        holder.noAnswerView.visibility = if (showUnAnswered) View.VISIBLE else View.INVISIBLE
        val time = data.createdTime
        holder.timeView.setText(TimeFormatter.formatMessageTime(time))
        val mobile = data.endpoint?.mobile
        val terminalNo = data.endpoint?.terminalNo
        // The text is cleared first because holders are reused. The terminal number is set after
        // the mobile, so it wins when both are non-empty.
        holder.phoneView.setText("")
        if(mobile?.isNotEmpty() == true) holder.phoneView.setText(mobile)
        if(terminalNo?.isNotEmpty() == true) holder.phoneView.setText(terminalNo)
    }

    private fun onItemClicked(itemView: View) {
        val currentClick = System.currentTimeMillis()
        // 500ms 内的重复点击忽略
        val lastClick = itemView.getTag(-101) as Long? ?: 0
        if (currentClick - lastClick < 500) {
            itemView.setTag(-101, currentClick)
            return
        }
        itemView.setTag(-101, currentClick)
        val data = itemView.getTag(-100) as CallHistoryRecord?
        data?.let {
            // Disabled records ignore clicks in both modes.
            if (!it.isEnabled) {
                return
            }
            if (!selectionMode) {
                listener?.onDetails(it)
            } else {
                // The bounds check rejects -1 when the record is no longer in the list.
                val pos = records.indexOf(it)
                if (pos >= 0 && pos < records.size) {
                    it.isChecked = !it.isChecked
                    // The redraw is posted so it runs after this click handling finishes.
                    itemView.post {
                        notifyItemChanged(pos)
                    }
                    // A newly checked record is reported through onDelete, and an unchecked one
                    // through onCallBack.
                    if (it.isChecked) {
                        listener?.onDelete(it)
                    } else {
                        listener?.onCallBack(it)
                    }
                    listener?.onItemClick(itemView)
                }
            }
        }
    }

    /**
     * callMoreEnable stands for selection mode. The checkbox is hidden with INVISIBLE and keeps
     * its space, while the call button is hidden with GONE and gives up its space.
     */
    private fun updateItemUiStatus(callMoreEnable: Boolean, callHistory: CallHistoryRecord, holder: HistoryCallItemViewHolder) {
        Logger.debug("updateItemUiStatus callHistory: $callHistory")
        if (!callMoreEnable) {
            holder.callButton.isEnabled = callHistory.isEnabled
            holder.callButton.visibility = View.VISIBLE
            holder.selectCheckBox.visibility = View.INVISIBLE
        } else {
            holder.selectCheckBox.setChecked(callHistory.isChecked)
            holder.selectCheckBox.setEnabled(callHistory.isEnabled)
            holder.selectCheckBox.visibility = View.VISIBLE
            holder.callButton.visibility = View.GONE
        }
    }

    /**
     * Clicks on the root and on the call button both go through onItemClicked. Gaining focus calls
     * onItemClick, and losing focus clears the right-focus target.
     */
    inner class HistoryCallItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView = itemView.findViewById<View>(R.id.cv_call_history_root)
        val nameView = itemView.findViewById<AppCompatTextView>(R.id.tv_name)
        val selectCheckBox = itemView.findViewById<CustomClickCheckBox>(R.id.select_check)
        val callButton = itemView.findViewById<AppCompatTextView>(R.id.tv_btn_call)
        val callOutIcon = itemView.findViewById<ImageView>(R.id.callOutImageView)
        val noAnswerView = itemView.findViewById<TextView>(R.id.tvNoAnswer)
        val timeView = itemView.findViewById<TextView>(R.id.dataTimeTv)
        val phoneView = itemView.findViewById<TextView>(R.id.phoneTv)
        init {
            itemView.setNextFocusLeftId(R.id.contact_left)
            rootView.setOnClickListener {
                onItemClicked(itemView)
            }
            itemView.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    listener?.onItemClick(itemView)
                } else {
                    itemView.setNextFocusRightId(0)
                }
            }
            callButton.setOnClickListener { onItemClicked(itemView) }
        }

    }

    companion object

}
