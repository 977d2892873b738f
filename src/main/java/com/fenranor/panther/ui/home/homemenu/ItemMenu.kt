/*
 * Holds one menu entry: view id, icon drawable and string resource.
 */
package com.fenranor.panther.ui.home.homemenu

import androidx.annotation.Keep

@Keep
data class ItemMenu(val id: Int, val icon: Int, val text: Int)
