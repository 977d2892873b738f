/*
 * View contract that receives the list of More-menu entries to display.
 */
package com.fenranor.panther.ui.home.more;

import com.fenranor.panther.ui.PresenterView2;

import java.util.ArrayList;

public interface MoreView extends PresenterView2 {

    void showMenuItems(ArrayList<MenuItemInfo> menuItems);

}
