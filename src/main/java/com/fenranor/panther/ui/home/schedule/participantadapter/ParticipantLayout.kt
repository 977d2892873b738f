/*
 * Inflates the participant row layout into this frame and finds child views by id. Each lookup is
 * kept in a map created on first use, so later lookups skip searching the view tree.
 */
package com.fenranor.panther.ui.home.schedule.participantadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenranor.panther.R

class ParticipantLayout(context: Context) : FrameLayout(context) {
    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_schedule_participant, this)
    }

    /**
     * Stays null until the first lookup creates it.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * A missing id calls findViewById and stores the result; a later call for that id returns the
     * stored view.
     */
    fun findCachedView(i: Int): View? =
        (viewCache ?: HashMap<Int, View>().also { viewCache = it }).let { map ->
            var v = map[i]
            if (v == null) {
                v = super.findViewById<View>(i)
                map[i] = v
            }

            v
        }
}
