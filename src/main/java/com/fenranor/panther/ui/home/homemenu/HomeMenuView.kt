/*
 * Builds a grid menu of inflated item views from a list of ItemMenu entries and reports taps by
 * item id. The caller first hands over items with setUpMenuItems, which rejects lists shorter than
 * three. It then calls populateMenuItems to inflate and add one child per item. The click listener
 * can be set at any point, because each tap reads it when the tap happens.
 */
package com.fenranor.panther.ui.home.homemenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.NonNull

import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.util.ContextUtils2

import java.util.ArrayList

class HomeMenuView : GridLayout {
    private var menuItems = ArrayList<ItemMenu>()
    private var menuItemClickListener: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLayout()
    }

    private fun initLayout() {
        // Horizontal orientation fills the grid row by row and wraps after columnCount, so five
        // items give four in the first row and one in the second.
        orientation = HORIZONTAL
        useDefaultMargins = false
        rowCount = 2
        columnCount = 4
    }

    /**
     * Each call appends one child per item and does not remove existing children. If
     * setUpMenuItems never accepted a list, the loop runs zero times.
     */
    fun populateMenuItems() {
        for (index in 0 until menuItems.size) {
            val itemMenuView =
                LayoutInflater.from(context).inflate(R.layout.view_item_menu, null)
            // 设置图标
            val iconResId = menuItems[index].icon
            val iconImageView = itemMenuView.findViewById<ImageView>(R.id.itemMenuImageView)
            iconImageView.setImageResource(iconResId)

            // 设置文本
            val textResId = menuItems[index].text
            val textView = itemMenuView.findViewById<TextView>(R.id.itemMenuTextView)
            textView.text = context.getString(textResId)
            // The view id doubles as the item id, because the click handler below reports it.id,
            // which is this value.
            itemMenuView.id = menuItems[index].id
            // 定义子View的布局参数
            val layoutParams = LayoutParams().apply {

                width = ContextUtils2.getDimenPx(context, R.dimen.home_menu_item_width)
                height = ContextUtils2.getDimenPx(context, R.dimen.home_menu_item_height)

                val captionPadding = ContextUtils2.getDimenPx(context, R.dimen.caption_padding)
                setMargins(
                    captionPadding, captionPadding, captionPadding, captionPadding
                )
            }

            itemMenuView.setOnClickListener {
                // The listener is read at tap time, so a listener set after populateMenuItems
                // still receives taps. With no listener set, taps are ignored.
                menuItemClickListener?.invoke(it.id)
            }
            this.addView(itemMenuView, layoutParams)
        }
    }

    fun setMenuItemClickClickListener(listener: (Int) -> Unit) {
        this.menuItemClickListener = listener
    }

    fun setUpMenuItems(@NonNull items: ArrayList<ItemMenu>) {
        // A list of two items is only logged and dropped, so the previous list stays in place; a
        // list of three or more replaces it by reference.
        if (items.size < 3) {
            Logger.log("items size can not Less than 3")
        } else
            menuItems = items
    }

}
