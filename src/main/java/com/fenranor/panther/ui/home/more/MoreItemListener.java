/*
 * Callback invoked with the MenuItemInfo of a chosen More-menu entry.
 */
package com.fenranor.panther.ui.home.more;

public interface MoreItemListener {
    void onItemSelected(MenuItemInfo info);
}
