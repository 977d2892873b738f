/*
 * A RelativeLayout row that inflates the choose-venue item layout into itself when constructed, so
 * ChooseVenueAdapter's holder can find its child views by id at once.
 */
package com.fenranor.panther.ui.meeting.window.viewModel.choosevenue

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.fenranor.panther.R

class ChooseVenueItemView(context: Context) : RelativeLayout(context) {
    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_meeting_window_view_mode_choose_venue_item, this)

    }
}
