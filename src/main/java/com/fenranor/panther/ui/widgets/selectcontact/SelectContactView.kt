/*
 * A container that, on construction, inflates the contact-list layout directly into itself, so
 * that layout's views become its children.
 */
package com.fenranor.panther.ui.widgets.selectcontact

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenranor.panther.R

class SelectContactView(context: Context) : FrameLayout(context) {
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(
                R.layout.layout_view_contact_list,
                this
            )
    }
}
