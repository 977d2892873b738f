package com.fenranor.panther.ui.widgets.navigator

import android.view.View

/** Told when a navigation item is clicked, with the id of its page. */
interface NavigatorListener {
    fun onItemClick(v: View, id: Int)
}
