/*
 * Fills a RecyclerView with an add button in the first row and participant names in the rows after
 * it. The click listener given through setAddParticipantClickListener is forwarded from that
 * button.
 */
package com.fenranor.panther.ui.home.subscribe.participants

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranor.panther.R
import com.fenranor.panther.ui.home.call.contact.ContactItem

class ParticipantsAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class AddViewHolder(mItemView: AddParticipantView) : RecyclerView.ViewHolder(mItemView) {
        val addParticipantLayout: LinearLayout = mItemView.findViewById(R.id.addParticipantLayout)
    }
    class ParticipantViewHolder(mItemView: ParticipantItemView) : RecyclerView.ViewHolder(mItemView) {
        val nameTextView: TextView = mItemView.findViewById(R.id.nameTextView)
    }

    private val items = ArrayList<ContactItem>()
    private var onClickListener: View.OnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) AddViewHolder(AddParticipantView(mContext)) else ParticipantViewHolder(ParticipantItemView(mContext))
    }

    /**
     * An empty list gives zero rows, so not even the add button is shown.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(data: List<ContactItem>) {
        items.clear()
        items.addAll(data)
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 gives type 0; for example, position 3 gives type 1 and shows items[3].
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddViewHolder) {
            holder.addParticipantLayout.setOnClickListener {
                // The listener is read at click time, so one set after binding still fires, and a
                // null listener ignores the click.
                onClickListener?.onClick(holder.addParticipantLayout)
            }
        } else if (holder is ParticipantViewHolder) {
            // items[0] is never displayed, because position 0 always binds the add button.
            holder.nameTextView.text = items[position].displayName
        }
    }

    fun setAddParticipantClickListener(listener: View.OnClickListener) {
        onClickListener = listener
    }
}
