/*
 * Shows a list of strings as setting rows in a RecyclerView, checking the one selected row. As in
 * the color adapter, one index holds the selection, set either by setSelectedText or by a tap, and
 * a tap redraws every row before passing the string to the listener.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.general

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenranor.panther.R

class TextSelectAdapter(private val mContext: Context) :
    RecyclerView.Adapter<TextSelectAdapter.TextItemViewHolder>() {
    private val texts = arrayListOf<String>()
    /**
     * -1 means no row is checked.
     */
    private var selectedIndex = -1
    private var selectListener: ((item: String) -> Unit)? = null

    fun setTexts(data: List<String>) {
        texts.clear()
        texts.addAll(data)
    }

    fun setSelectListener(callback: ((item: String) -> Unit)) {
        this.selectListener = callback
    }

    fun setSelectedText(text: String) {
        // Plain string equality; with duplicate texts only the first is checked, and an absent
        // text clears all checks.
        selectedIndex = texts.indexOfFirst { it == text }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TextItemViewHolder {
        // SettingItemLayout must contain the itemTextView and checkedImageView ids that the view
        // holder looks up.
        return TextItemViewHolder(SettingItemLayout(mContext))
    }

    override fun onBindViewHolder(
        holder: TextItemViewHolder,
        position: Int
    ) {
        val item = texts[position]
        holder.textView.text = item
        holder.checkedView.visibility =
            if (position == selectedIndex) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
            selectListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int = texts.size

    class TextItemViewHolder(itemView: SettingItemLayout) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.itemTextView)
        val checkedView: ImageView = itemView.findViewById(R.id.checkedImageView)
    }
}
