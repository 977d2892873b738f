/*
 * Row view for the input source list: a LinearLayout that inflates view_input_source_item into
 * itself, supplying the children the adapter looks up.
 */
package com.fenranor.panther.ui.main.inputsource

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.fenranor.panther.R

class InputSourceItemView: LinearLayout {
    constructor(context: Context) : super(context) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_input_source_item, this)
    }
}
