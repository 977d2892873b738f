/*
 * Backs a RecyclerView of schedule participants. Position 0 is always an add-participant row, and
 * every other position shows a participant's name. The list is replaced through setParticipants,
 * and taps on the add row are forwarded to a callback supplied by the caller.
 */
package com.fenranor.panther.ui.home.schedule.participantadapter

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranor.api.dto.MeetingCMCC
import com.fenranor.panther.R

class ScheduleParticipantAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds its own copy of the elements passed to setParticipants, so later changes to the
     * caller's list are not seen here.
     */
    private val participants = ArrayList<MeetingCMCC.JoinMemberDto>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 builds the add row and any other type builds a participant row; the types
        // come from getItemViewType.
        return if (viewType == 0) {
            AddParticipantViewHolder(AddParticipantLayout(context))
        } else {
            ParticipantViewHolder(ParticipantLayout(context))
        }
    }

    override fun getItemCount() = participants.size


    fun setParticipants(data: List<MeetingCMCC.JoinMemberDto>) {
        // Clearing first makes repeated calls replace the data rather than append to it.
        participants.clear()
        participants.addAll(data)
    }

    private var onAddClickCallback: (() -> Unit)? = null

    fun setOnAddClickCallback(callback: () -> Unit) {
        onAddClickCallback = callback
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddParticipantViewHolder) {
            // The callback is read at click time, so one set after binding still takes effect;
            // with none set, the tap does nothing.
            holder.addLayout.setOnClickListener { onAddClickCallback?.invoke() }
        } else if (holder is ParticipantViewHolder) {
            // The name is read from the list at the same index as the adapter position.
            holder.nameView.text = participants[position].name
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    class AddParticipantViewHolder(itemView: AddParticipantLayout) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast throws when the holder is created if this id is missing or is not a
         * LinearLayout.
         */
        val addLayout = itemView.findCachedView(R.id.scheduleAddParticipantLayout) as LinearLayout
    }

    class ParticipantViewHolder(itemView: ParticipantLayout) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findCachedView(R.id.nameTextView) as TextView
    }
}
