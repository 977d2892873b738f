/*
 * Builds the menu list each time a view attaches and passes it to showMenuItems. The list holds
 * meeting setting, system setting and system upgrade, in that order. Detaching does nothing.
 */
package com.fenranor.panther.ui.home.more

import android.content.Context
import com.fenranor.panther.R
import com.fenranor.panther.ui.AbstractPresenter

class MorePresenter(private val mContext: Context) : AbstractPresenter<MoreView>() {

    override fun onViewAttached(view: MoreView) {
        loadMenuItems(view)
    }

    override fun onViewDetached(view: MoreView) {

    }

    /**
     * 加载菜单列表项
     */
    private fun loadMenuItems(view: MoreView) {
        // A new list is built on every attach, so each resume of the fragment rebuilds its
        // adapter. With these three items the fragment shows three columns.
        val menuItems = arrayListOf<MenuItemInfo>()
        menuItems.add(MenuItemInfo(MoreItemType.MEETING_SETTING, mContext.getString(R.string.more_meeting_setting), R.drawable.selector_home_menu_create_meeting_bg))
        menuItems.add(MenuItemInfo(MoreItemType.SYSTEM_SETTING, mContext.getString(R.string.more_system_setting), R.drawable.selector_system_setting))
        menuItems.add(MenuItemInfo(MoreItemType.SYSTEM_UPGRADE, mContext.getString(R.string.more_system_upgrade), R.drawable.selector_system_upgrade))
        view.showMenuItems(menuItems)
    }

}
