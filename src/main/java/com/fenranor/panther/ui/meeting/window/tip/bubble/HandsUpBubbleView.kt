/*
 * Inflates the hands-up bubble layout into itself when constructed, and fulfils HandsUpBubbleView2
 * by writing the presenter's text into the bubbleText view, which it looks up again on every
 * setText call.
 */
package com.fenranor.panther.ui.meeting.window.tip.bubble

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.fenranor.panther.R

class HandsUpBubbleView(context: Context) : LinearLayout(context), HandsUpBubbleView2 {
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // hands-up bubble layout
        LayoutInflater.from(context)
                .inflate(R.layout.layout_hands_up_bubble, this, true)
    }

    override fun setText(content: String) {
        findViewById<TextView>(R.id.bubbleText).text = content
    }
}
