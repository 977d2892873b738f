/*
 * Declares a single callback that receives the MenuItemInfo of the chosen item.
 */
package com.fenranor.panther.ui.meeting.window.main;

import com.fenranor.panther.ui.home.more.MenuItemInfo;

public interface MoreMenuListener {
    void onMoreItemSelected(MenuItemInfo itemType);
}
