/*
 * Inflates the participant item layout into itself when constructed; the adapter reads its name
 * text view on bind.
 */
package com.fenranor.panther.ui.home.subscribe.participants

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenranor.panther.R

class ParticipantItemView(context: Context) : FrameLayout(context) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.v_item_participant, this)
    }
}
