/*
 * Shows the chosen participants as rows, each with a name and a delete button, and edits the list
 * it was given in place. Entries are identified by getNumber: addContact skips a number that is
 * already present, and removals look the entry up by number. Every change redraws all rows with
 * notifyDataSetChanged. Only a delete-button tap invokes onRemoveCallback, so calls to
 * removeContact from the owner do not echo back to it.
 */
package com.fenranor.panther.ui.widgets.selectcontact

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenranor.panther.R
import com.fenranor.panther.ui.home.call.contact.ContactItem

class SelectedContactAdapter(mDataList: ArrayList<ContactItem>) :
    RecyclerView.Adapter<SelectedContactAdapter.SelectedContactViewHolder>() {

    /**
     * Kept by reference, not copied, so the caller sees every add and remove made here.
     */
    private val selectedContacts = mDataList

    var onRemoveCallback: ((ContactItem) -> Unit)? = null
        private set

    /**
     * Returns the same list instance as getContacts.
     */
    fun getCache() = selectedContacts

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedContactViewHolder {
        val mItemView = SelectContactView(parent.context)
        return SelectedContactViewHolder(mItemView)
    }

    override fun getItemCount(): Int = selectedContacts.size

    override fun getItemId(position: Int): Long = position.toLong()

    fun getContacts(): ArrayList<ContactItem> {
        return selectedContacts
    }

    fun getCount() = selectedContacts.size

    fun setOnRemoveCallback(callback: (ContactItem) -> Unit) {
        this.onRemoveCallback = callback
    }

    fun addContact(data: ContactItem) {
        for (i in 0 until selectedContacts.size) {
            val d = selectedContacts[i]
            // If the number is already present, the call returns without any change.
            if (d.getNumber() == data.getNumber()) return
        }
        selectedContacts.add(data)
        notifyDataSetChanged()
    }

    fun removeContact(data: ContactItem) {
        val pos = indexOfContact(data)
        // indexOfContact returns -1 for an absent number, which makes this call a no-op.
        if (pos < 0 || pos >= selectedContacts.size) return
        selectedContacts.removeAt(pos)
        notifyDataSetChanged()
    }

    private fun indexOfContact(data: ContactItem): Int {
        for (i in 0 until selectedContacts.size) {
            val d = selectedContacts[i]
            if (d.getNumber() == data.getNumber()) return i
        }
        return -1
    }

    override fun onBindViewHolder(holder: SelectedContactViewHolder, position: Int) {
        val bound = selectedContacts[position]
        holder.getNameView().text = bound.getDisplayName()
        holder.getDeleteButton().setOnClickListener {
            // Removes the item this row was bound with, looked up again by number at tap time.
            // An item that is already gone is ignored.
            val pos = indexOfContact(bound)
            if (pos < 0) return@setOnClickListener
            val data = getCache().removeAt(pos)
            // The owner is notified after the removal, so a count it reads through getCount is
            // already the new size.
            onRemoveCallback?.invoke(data)
            notifyDataSetChanged()
        }
    }

    class SelectedContactViewHolder(mItemView: SelectContactView) :
        RecyclerView.ViewHolder(mItemView) {

        private val nameView: TextView = mItemView.findViewById(R.id.nameTextView)
        private val deleteButton: ImageButton = mItemView.findViewById(R.id.deleteContactButton)

        fun getNameView() = nameView

        fun getDeleteButton() = deleteButton

    }

}
