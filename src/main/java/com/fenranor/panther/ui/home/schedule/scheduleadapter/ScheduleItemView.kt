/*
 * A schedule list row: a FrameLayout that inflates the row layout into itself when it is built and
 * can open a popup menu at its more button.
 */
package com.fenranor.panther.ui.home.schedule.scheduleadapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.fenranor.panther.R
import com.fenranor.panther.ui.home.schedule.SchedulePopupMenu
import com.fenranor.panther.util.ContextUtils2

class ScheduleItemView(context: Context) : FrameLayout(context) {
    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.schedule_item_layout, this)
    }

    /**
     * Anchors the popup at the more button, offset by the negated dimension values.
     */
    fun showMenu(popupMenu: SchedulePopupMenu) {
        val menuButton = findViewById<FrameLayout>(R.id.scheduleMoreButton)
        val x = -ContextUtils2.getDimenPx(context, R.dimen.dp_x1)
        val y = -ContextUtils2.getDimenPx(context, R.dimen.dp_y1)
        popupMenu.showAsDropDown(menuButton, x, y)
    }
}
