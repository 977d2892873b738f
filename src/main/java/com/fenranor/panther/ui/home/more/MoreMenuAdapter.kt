/*
 * Binds each MenuItemInfo onto a MoreMenuItemView, sending a click on the item's inner layout to
 * the listener together with that item. While binding, it moves focus once to the item whose type
 * is pending. With nothing pending, it moves focus to position 0.
 */
package com.fenranor.panther.ui.home.more

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenranor.panther.R

/**
 * @description 更多tab列表适配器
 */
class MoreMenuAdapter(private val mMenuItems: ArrayList<MenuItemInfo>) : RecyclerView.Adapter<MoreMenuAdapter.MenuItemViewHodler>() {

    //菜单项点击监听
    private var itemClickListener: MoreItemListener? = null

    //等待获取焦点的菜单子项
    private var pendingFocusType: MoreItemType? = null

    fun setOnItemClickListener(listener: MoreItemListener) {
        itemClickListener = listener
    }

    fun setFocusType(type: MoreItemType?) {
        pendingFocusType = type
    }

    override fun getItemCount() = mMenuItems.size

    /**
     * Ids equal positions, so they stay stable only because this adapter never reorders or changes
     * its list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHodler {
        val view = MoreMenuItemView(parent.context)
        return MenuItemViewHodler(view)
    }

    override fun onBindViewHolder(holder: MenuItemViewHodler, position: Int) {
        val menuItemInfo = mMenuItems[position]
        val itemView = holder.itemView as MoreMenuItemView
        (itemView.getChildView(R.id.menuItemNameTextView) as TextView).text = menuItemInfo.name
        (itemView.getChildView(R.id.menuItemImageView) as ImageView).setImageResource(menuItemInfo.icon)
        (itemView.getChildView(R.id.menuItemImageView) as ImageView).isActivated = menuItemInfo.isActive

        // Both branches set visibility because a recycled view may still show the state of an
        // earlier item.
        if (menuItemInfo.isShowRedDot) {
            (itemView.getChildView(R.id.redDotImageView) as ImageView).visibility = View.VISIBLE
        } else {
            (itemView.getChildView(R.id.redDotImageView) as ImageView).visibility = View.GONE
        }

        (itemView.getChildView(R.id.menuItemLayout) as LinearLayout).setOnClickListener { itemClickListener?.onItemSelected(menuItemInfo) }

        // With SYSTEM_SETTING pending and items MEETING_SETTING, SYSTEM_SETTING, SYSTEM_UPGRADE,
        // position 1 takes focus and the pending type is cleared. After that, every bind of
        // position 0 requests focus. A pending type that is not in the list blocks the focus move
        // to position 0.
        if (menuItemInfo.type == pendingFocusType || (pendingFocusType == null && position == 0)) {
            itemView.requestFocus()
            pendingFocusType = null
        }
    }


    class MenuItemViewHodler(menuItemView: MoreMenuItemView) : RecyclerView.ViewHolder(menuItemView)
}
