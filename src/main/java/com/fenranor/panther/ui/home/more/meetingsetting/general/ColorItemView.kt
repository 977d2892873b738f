/*
 * Wraps the color item layout in a FrameLayout so the color adapter can build each row view from
 * code alone.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.general

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenranor.panther.R

class ColorItemView(context: Context) : FrameLayout(context) {

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        // color item layout resource
        LayoutInflater.from(context).inflate(R.layout.item_color_select, this)
    }
}
