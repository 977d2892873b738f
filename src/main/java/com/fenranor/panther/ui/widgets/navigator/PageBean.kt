package com.fenranor.panther.ui.widgets.navigator

import com.fenranor.panther.ui.PresenterView2

/**
 * 首页页面bean
 * @property id Int
 * @property name String
 * @property resSourceId Int
 * @property pageView BasePage<PresenterView2>
 */
data class PageBean(
    var id: Int,
    var name: String,
    var resSourceId: Int,
    var pageView: BasePage<out PresenterView2>
){
    /**
     * Null until PageNavigator attaches the nav item for this page.
     */
    var navigatorItem: NavigatorItem? = null
}
