/*
 * A RecyclerView adapter for spinner rows. It keeps its own list of items and binds each row's
 * name, check icon and optional focus neighbours. Row taps and selectItem share one
 * single-selection path: the item whose id matches is checked, all others are unchecked, each
 * checked item is reported to the listener, and every row is redrawn. Each row view stores its
 * bound item and its last tap time in view tags.
 */
package com.fenranor.panther.ui.widgets.spinner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranor.panther.R

class CustomSpinnerAdapter : RecyclerView.Adapter<CustomSpinnerAdapter.ItemViewHolder>() {

    private var listener: OnItemChangeListener? = null
    private val items = ArrayList<SpinnerItemBean>()

    companion object {
        // Tag keys under which each row view stores its bound item and the time of its last
        // accepted or ignored tap.
        private var itemTagKey = -100

        private var clickTimeTagKey = -101
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.layout_spinner_item,
                parent,
                false
            )
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        // Ids follow positions, not item identity, so after setItems the same id can refer to a
        // different item.
        return position.toLong()
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        val data = items[position]
        // A focus id of 0 means none is set, so the layout's own focus setting for that direction
        // is left in place.
        if (data.getNextFocusLeftId() != 0) {
            holder.getRootLayout().nextFocusLeftId = data.getNextFocusLeftId()
        }
        if (data.getNextFocusRightId() != 0) {
            holder.getRootLayout().nextFocusRightId = data.getNextFocusRightId()

        }
        // The click handler reads this tag to find the row's item without needing the adapter
        // position.
        holder.itemView.setTag(itemTagKey, data)
        holder.getNameText().text = data.getName()
        if (data.isChecked()) {
            holder.getIconView().visibility = View.VISIBLE
        } else {
            holder.getIconView().visibility = View.INVISIBLE
        }
    }

    fun setItems(data: List<SpinnerItemBean>) {
        // The list is copied, but the SpinnerItemBean objects are shared, so later setChecked
        // calls also change the caller's objects.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun getItems(): List<SpinnerItemBean> {
        return items
    }

    fun setItemSelectedListener(delegate: OnItemChangeListener) {
        listener = delegate
    }

    private fun handleItemClick(itemView: View) {
        val currentTime = System.currentTimeMillis()
        // Debounce example: taps at 1000 and 1300 ms are 300 apart, so the second is ignored and
        // the stamp moves to 1300. A tap at 1700 is then ignored too, while one at 1900 passes.
        // The first tap finds no stamp, so it compares against 0 and passes.
        val lastClickTime = itemView.getTag(clickTimeTagKey) as Long? ?: 0L
        // Ignore clicks that follow the previous one within 500 ms
        if (currentTime - lastClickTime < 500) {
            itemView.setTag(clickTimeTagKey, currentTime)
            return
        }
        itemView.setTag(clickTimeTagKey, currentTime)
        val data = itemView.getTag(itemTagKey) as SpinnerItemBean? ?: return
        // indexOf uses SpinnerItemBean.equals, so an item with the same id, name and checked state
        // matches even after setItems has replaced the list.
        val pos = items.indexOf(data)
        if (pos < 0 || pos >= items.size) {
            return
        }

        updateSelection(data, true)
    }

    private fun updateSelection(
        data: SpinnerItemBean,
        isClick: Boolean
    ) {
        val size = items.size
        // Every item whose id matches is checked and reported, so duplicate ids produce several
        // listener calls; if no id matches, every item ends up unchecked and the listener is not
        // called.
        for (i in 0 until size) {
            val item = items[i]
            item.setChecked(item.getId() == data.getId())
            if (item.isChecked()) {
                listener?.onItemChanged(i, item, isClick)
            }
        }
        notifyDataSetChanged()
    }

    fun selectItem(pos: Int, isClick: Boolean) {
        // Positions outside the list are ignored, with no selection change and no callback.
        if (pos < 0) {
            return
        }
        if (pos >= items.size) {
            return
        }
        val data = items[pos]
        updateSelection(data, isClick)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootLayout: View = itemView.findViewById<View>(R.id.cl_root)
        private val nameText: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        private val iconView: AppCompatImageView = itemView.findViewById(R.id.img_icon)

        init {
            // The icon starts hidden, and binding shows it only for a checked item.
            iconView.visibility = View.INVISIBLE
            rootLayout.setOnClickListener {
                handleItemClick(itemView)
            }
        }

        fun getRootLayout(): View {
            return rootLayout
        }

        fun getNameText(): AppCompatTextView {
            return nameText
        }

        fun getIconView(): AppCompatImageView {
            return iconView
        }

    }

}
