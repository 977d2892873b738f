/*
 * Inflates the add-participant item layout into itself when constructed, so the adapter can use it
 * for its first row.
 */
package com.fenranor.panther.ui.home.subscribe.participants

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenranor.panther.R

class AddParticipantView(context: Context) : FrameLayout(context) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.v_item_add_participant, this)
    }
}
