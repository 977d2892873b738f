/*
 * Shows a list of MenuItemInfo entries in a RecyclerView, one MainMenuItemView per row, with a
 * name, an icon, an active highlight and an optional red dot. onCreateViewHolder builds empty
 * rows, and onBindViewHolder fills each row from the list by position. Taps go to the listener
 * given to setMenuListener. The click lambda reads that field when the tap happens, so the
 * listener can be set after rows are bound.
 */
package com.fenranor.panther.ui.meeting.window.main

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.fenranor.panther.R
import com.fenranor.panther.ui.home.more.MenuItemInfo

class MainMenuAdapter(private val menuItems: ArrayList<MenuItemInfo>) : RecyclerView.Adapter<MainMenuAdapter.MenuItemViewHodler>() {

    class MenuItemViewHodler(menuItemView: MainMenuItemView) : RecyclerView.ViewHolder(menuItemView)

    private var listener : MoreMenuListener? = null ;

    fun setMenuListener(listener: MoreMenuListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = menuItems.size

    /**
     * The id is the row index, so after the list is reordered an id points to whichever item now
     * sits at that index.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHodler  {
        val menuItemView = MainMenuItemView(parent.context)
        return MenuItemViewHodler(menuItemView)
    }

    override fun onBindViewHolder(holder: MenuItemViewHodler, position: Int) {

        val menuItemInfo = menuItems[position]

        (holder.itemView as MainMenuItemView).run {

            findViewById<TextView>(R.id.menuItemNameTextView).apply {
                text = menuItemInfo.name
            }

            findViewById<ImageView>(R.id.menuItemImageView).apply {
                setImageResource(menuItemInfo.icon)
                isActivated = menuItemInfo.isActive
            }

            // Both branches set the background and the text color because recycled rows keep the
            // previous item's state, and an inactive item would otherwise inherit a stale
            // highlight.
            if(menuItemInfo.isActive){
                findViewById<ImageView>(R.id.menuItemBackground).run {
                    setImageResource(R.drawable.item_bg_with_corner)
                }
                findViewById<TextView>(R.id.menuItemNameTextView).apply {
                    setTextColor(AppCompatResources.getColorStateList(holder.itemView.context, R.color.colorAccent))
                }

            }else{
                findViewById<ImageView>(R.id.menuItemBackground).run {
                    setImageResource(R.drawable.transparent_background)
                }
                findViewById<TextView>(R.id.menuItemNameTextView).apply {
                    setTextColor(AppCompatResources.getColorStateList(holder.itemView.context, R.color.menu_item_name_text_color))
                }
            }

            if (menuItemInfo.isShowRedDot) {
                findViewById<ImageView>(R.id.redDotImageView).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.redDotImageView).visibility = View.GONE
            }

            // The lambda captures this bind's menuItemInfo and replaces any earlier listener on
            // the reused row; while no listener is set, taps do nothing.
            findViewById<LinearLayout>(R.id.menuItemLayout).setOnClickListener {
                listener?.onMoreItemSelected(menuItemInfo)
            }
        }
    }

}
