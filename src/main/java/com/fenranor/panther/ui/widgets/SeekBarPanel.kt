/*
 * Inflates the seekbar_panel layout into a LinearLayout, makes the panel focusable and asks for
 * focus. Focus searches run with the panel as root, so the next focus is chosen only among views
 * inside it.
 */
package com.fenranor.panther.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.fenranor.panther.R

class SeekBarPanel(context: Context) : LinearLayout(context) {

    init {
        initView(context, null)
    }


    private fun initView(context: Context, attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.seekbar_panel, this, true)

        isFocusable = true
        // Runs during construction, before the view is attached, so it only takes effect if the
        // window honours it later.
        requestFocus()
    }


    override fun focusSearch(focused: View?, direction: Int): View? {
        // When nothing inside the panel lies in that direction, FocusFinder returns null.
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }
}
