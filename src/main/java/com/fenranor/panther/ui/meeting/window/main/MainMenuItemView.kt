/*
 * A RelativeLayout that inflates view_main_more_menu_item into itself when it is built, so the
 * adapter can look up the child views by id right away.
 */
package com.fenranor.panther.ui.meeting.window.main

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.fenranor.panther.R

class MainMenuItemView(context: Context) : RelativeLayout(context) {

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_main_more_menu_item, this)
    }
}
