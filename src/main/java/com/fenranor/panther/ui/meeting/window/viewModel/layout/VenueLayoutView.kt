/*
 * Inflates one fixed layout resource into this frame when constructed, and offers an id lookup
 * that stores each result in a lazily created map, so later lookups for that id skip findViewById.
 */
package com.fenranor.panther.ui.meeting.window.viewModel.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenranor.panther.R

class VenueLayoutView(context: Context) : FrameLayout(context) {

    private var viewCache: HashMap<Int, View?>? = null

    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.layout_meet_venue_surface_view, this)
    }

    // Looks a child view up by id once and remembers the result
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }

        // A stored null reads the same as a missing entry, so an id with no match is searched
        // again on each call.
        var view: View? = viewCache?.get(viewId)
        if (view == null) {
            view = findViewById(viewId)
            viewCache?.put(viewId, view)
        }

        return view
    }
}
