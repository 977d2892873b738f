/*
 * Lists call-history records as selectable rows, and a row leaves the list as soon as it is
 * clicked. Each bound row stores its record in a view tag, and the click handler reads that tag to
 * find the record again. A click is first debounced and then looked up by inviteId. Next,
 * focusAfterRemoval picks the row to focus, using the count from before removal, and then the
 * record is removed and the callback is told. The chosen position waits in pendingFocusPosition
 * until the next bind of that row requests focus.
 */
package com.fenranor.panther.ui.home.call.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.fenranor.panther.R
import com.fenranor.panther.model.contacts.CallHistoryRecord
import com.fenranor.panther.ui.widgets.CustomClickCheckBox

class CallHistorySelectedAdapter : RecyclerView.Adapter<CallHistorySelectedAdapter.HistoryCallSelectedItemViewHolder>() {

    private val records = mutableListOf<CallHistoryRecord>()
    private var callback: CallHistoryPresenter2? = null

    /**
     * -1 means no row is waiting for focus; any other value is used once, by onBindViewHolder.
     */
    private var pendingFocusPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): HistoryCallSelectedItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_meeting_things, parent, false)
        return HistoryCallSelectedItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: HistoryCallSelectedItemViewHolder,
                                  position: Int) {
        val data = records[position]
        // Lets onItemClick recover this row's record from its view, without keeping the position
        // the row had when it was bound.
        holder.itemView.setTag(TAG_RECORD, data)

        holder.nameText.text = data.endpoint?.name

        // The pending focus is reset before requestFocus, so a later rebind of the same position
        // does not take focus again.
        if (position == pendingFocusPosition) {
            pendingFocusPosition = -1
            holder.rootView.requestFocus()
        }

        val mobile = data.endpoint?.mobile
        val terminalNo = data.endpoint?.terminalNo
        // When both numbers are non-empty, the terminal number is assigned last and is the one
        // shown.
        if (mobile != null && mobile.isNotEmpty()) holder.phoneText.text = mobile
        if (terminalNo != null && terminalNo.isNotEmpty()) holder.phoneText.text = terminalNo
    }

    inner class HistoryCallSelectedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.findViewById(R.id.cv_call_history_root)
        val nameText: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        private val selectCheckBox: CustomClickCheckBox = itemView.findViewById(R.id.select_check)
        private val callButton: AppCompatTextView = itemView.findViewById(R.id.tv_btn_call)
        private val callOutImage: ImageView = itemView.findViewById(R.id.callOutImageView)
        private val dateTimeText: TextView = itemView.findViewById(R.id.dataTimeTv)
        val phoneText: TextView = itemView.findViewById(R.id.phoneTv)

        /**
         * Every row in this adapter shows the selection checkbox in its unselected look and hides
         * the call button, the call-out icon and the time.
         */
        init {
            itemView.nextFocusRightId = R.id.cv_call_history_root
            itemView.nextFocusDownId = R.id.call_tv_item_name_edit

            callButton.visibility = View.INVISIBLE

            selectCheckBox.visibility = View.VISIBLE
            selectCheckBox.setBackgroundResource(R.drawable.drawable_checkbox_unselect_large)

            callOutImage.visibility = View.GONE
            dateTimeText.visibility = View.GONE

            selectCheckBox.setOnClickListener {
                onItemClick(itemView)
            }

            rootView.setOnClickListener {
                onItemClick(itemView)
            }

            // The root only reacts to clicks while it has focus
            rootView.isClickable = false
            rootView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                v.isClickable = hasFocus
            }
        }
    }

    /**
     * Matches by inviteId and stops at the first match. If nothing matches, the list and the
     * display are left as they are.
     */
    fun removeRecord(data: CallHistoryRecord) {
        for (i in 0 until records.size) {
            val d = records[i]
            if (d.inviteId == data.inviteId) {
                records.remove(data)
                notifyDataSetChanged()
                return
            }
        }
    }

    /**
     * Returns the index of the first record with the same inviteId, or -1 if there is none.
     */
    private fun indexOfRecord(data: CallHistoryRecord): Int {
        for (i in 0 until records.size) {
            val d = records[i]
            if (d.inviteId == data.inviteId) {
                return i
            }
        }
        return -1
    }

    private fun onItemClick(itemView: View) {
        val currentTime = System.currentTimeMillis()
        // A view with no stored click time counts as 0, so its first click always passes the
        // check.
        val lastClickTime = itemView.getTag(TAG_LAST_CLICK_TIME) as Long?
                ?: 0L
        val timeD = currentTime - lastClickTime
        // Ignore clicks that follow the previous one within 500 ms
        if (timeD < 500) {
            // A rejected click also updates the stored time, so the pause is measured from the
            // latest tap. For taps at 1000, 1300 and 1700 ms, both later taps are ignored, because
            // the gaps are 300 and 400 ms.
            itemView.setTag(TAG_LAST_CLICK_TIME, currentTime)
            return
        } else {
            itemView.setTag(TAG_LAST_CLICK_TIME, currentTime)
        }
        val data = itemView.getTag(TAG_RECORD) as CallHistoryRecord? ?: return
        val pos = indexOfRecord(data)
        if (pos >= 0 && pos < records.size) {
            // Must run before removeRecord, because it takes the current itemCount as the count
            // that still includes the clicked record.
            focusAfterRemoval(pos)
            removeRecord(data)

            callback?.onCallHistoryClick(data)
        } else {
            return
        }
    }

    private fun focusAfterRemoval(deletePos: Int) {
        var itemCount = itemCount
        // The clicked record is the only one left, so the callback's onDestroy is called and no
        // focus is set.
        if (itemCount <= 1) {
            callback?.onDestroy()
            return
        }

        // itemCount now holds the size after removal. For example, with 5 rows, deleting position
        // 4 gives focus to 3, and deleting position 2 keeps focus at 2, which the next row moves
        // into.
        itemCount -= 1
        var nextFocusPos = deletePos
        if (nextFocusPos > itemCount - 1) {
            nextFocusPos = itemCount - 1
        }
        if (nextFocusPos < 0 || nextFocusPos > itemCount - 1) {
            return
        }
        pendingFocusPosition = nextFocusPos
        // The rebind of that row is what applies the focus request held in pendingFocusPosition.
        notifyItemChanged(nextFocusPos)
    }

    companion object {
        // View tag keys
        private const val TAG_RECORD = -100
        private const val TAG_LAST_CLICK_TIME = -101
    }
}
