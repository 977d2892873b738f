package com.fenranor.panther.ui.home.more

/**
 * @description 菜单项信息
 */
data class MenuItemInfo(
    val type: MoreItemType,
    var name: String,
    val icon: Int,
    var isActive: Boolean = false,
    val isShowRedDot: Boolean = false
)
