/*
 * Display settings for a venue name, defaulting to the recommended medium size, a white color item
 * and the top-right position.
 */
package com.fenranor.panther.module.color

import com.fenranor.panther.R

data class VenueNameInfo(
    val id: Long = 0,
    val venueName: String = "",
    val fontSize: String = "中（推荐）",
    val colorItem: ColorItem = ColorItem(
        0xFFFFFF,// 默认白色
        R.drawable.panther_venue_name_item_bg_white

    ),
    val position: String = "右上"
)
