/*
 * Shows color items as swatches in a RecyclerView with a check mark on one row. A single index
 * holds the selection; setSelectedColor and row taps both change it and redraw all rows, and a tap
 * then reports its color to the listener. Colors must be set first, since a selection is looked up
 * in the current list.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.general

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenranor.panther.R
import com.fenranor.panther.module.color.ColorItem

class ColorSelectAdapter(private val mContext: Context) :
    RecyclerView.Adapter<ColorSelectAdapter.ColorItemViewHolder>() {
    private val colors = arrayListOf<ColorItem>()
    /**
     * -1 means no row is checked.
     */
    private var selectedIndex = -1
    private var selectListener: ((item: ColorItem) -> Unit)? = null

    fun setColors(data: List<ColorItem>) {
        colors.clear()
        colors.addAll(data)
    }

    fun setSelectListener(callback: ((item: ColorItem) -> Unit)) {
        this.selectListener = callback
    }

    fun setSelectedColor(item: ColorItem) {
        // Matches on value, not identity; an unknown value yields -1 and clears every check mark.
        selectedIndex = colors.indexOfFirst { it.value == item.value }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ColorItemViewHolder {
        return ColorItemViewHolder(ColorItemView(mContext))
    }

    override fun onBindViewHolder(
        holder: ColorItemViewHolder,
        position: Int
    ) {
        val item = colors[position]
        holder.colorView.setBackgroundResource(item.resId)
        holder.checkedView.visibility =
            if (position == selectedIndex) View.VISIBLE else View.INVISIBLE
        // The position is captured at bind time; redrawing all rows moves the check mark from the
        // old row to this one.
        holder.itemView.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
            selectListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int = colors.size

    class ColorItemViewHolder(itemView: ColorItemView) : RecyclerView.ViewHolder(itemView) {
        val colorView: TextView = itemView.findViewById(R.id.colorImageView)
        val checkedView: ImageView = itemView.findViewById(R.id.checkedImageView)
    }
}
