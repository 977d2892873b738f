/*
 * Shows the meeting-control panel by inflating its layout into itself at construction. Taps on the
 * back area go to the registered MeetingMenuRefresher, and showImage puts a bitmap, such as the
 * presenter's QR code, into the image view.
 */
package com.fenranor.panther.ui.meeting.window.meetingcontrol

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenranor.panther.R
import com.fenranor.panther.ui.meeting.window.menu.MeetingMenuRefresher

class MeetingControlLayout
@JvmOverloads
constructor(
    context: Context,
) : FrameLayout(context), MeetingControlView {

    // Stays null until setNavigationAction is called, so taps before then do nothing. The click
    // listener reads the field at tap time, so setting it later still takes effect.
    private var navigationAction: MeetingMenuRefresher? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_meeting_conrol, this)

        findViewById<LinearLayout>(R.id.meetingControlBackLayout)
            .setOnClickListener { navigationAction?.refreshMenu() }

    }

    fun setNavigationAction(action: MeetingMenuRefresher) {
        navigationAction = action
    }

    override fun showImage(bitmap: Bitmap) {
        findViewById<ImageView>(R.id.qrcodeImageView).setImageBitmap(bitmap)
    }
}
