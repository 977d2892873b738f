/*
 * Adapts a list of Record entries to HistoryRecordItemView rows, showing each record's code, name
 * and a role icon. When a row is clicked, it passes the record code to a callback. The list is
 * held by reference, so the owner can change its contents and then notify the adapter.
 */
package com.fenranor.panther.ui.home.join

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.fenranor.panther.R
import com.fenranor.panther.model.meeting.Record

import java.util.ArrayList

class HistoryRecordAdapter(
    private var records: ArrayList<Record>,
    private val clickCallback: (String) -> Unit
) :
    RecyclerView.Adapter<HistoryRecordAdapter.ContactItemViewHolder>() {

    class ContactItemViewHolder(itemView: HistoryRecordItemView) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return records.size
    }


    /**
     * Every row uses the same view type, so viewType is ignored and each holder gets a freshly
     * built item view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactItemViewHolder {
        val itemHistoryRecordView = HistoryRecordItemView(parent.context)
        return ContactItemViewHolder(itemHistoryRecordView)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ContactItemViewHolder, position: Int) {
        val item = records[position]
        val recordItemView = holder.itemView as HistoryRecordItemView
        val groupTitleLl: LinearLayout = recordItemView.findViewById(R.id.itemHistoryRecordRootView)
        groupTitleLl.isFocusable = true

        recordItemView.setMeetingId(item.code)
        recordItemView.setMeetingTitle(item.name)

        // A type of -2 selects the chair icon; every other value selects the member icon.
        if (item.type == -2) {
            recordItemView.setMeetingMemberIcon(R.drawable.icon_chair)
        } else {
            recordItemView.setMeetingMemberIcon(R.drawable.icon_member)
        }

        groupTitleLl.setOnClickListener {
            clickCallback?.invoke(item.code)
        }
    }
}
