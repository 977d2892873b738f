/*
 * Implements StatusBarView as a FrameLayout that inflates the status bar layout into itself and
 * updates child views on each setter call. Every setter looks up its target view by id each time
 * instead of caching it. Title, member count, duration and status text are plain text updates. The
 * lock icon and the cloud-recording block are switched between VISIBLE and GONE by a flag, and
 * screen-share mode swaps the bar background and toggles the status section.
 */
package com.fenranor.panther.ui.meeting.window.statusbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.fenranor.panther.R

class StatusBarView2 : FrameLayout, StatusBarView {
    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated children directly to this frame.
        inflater.inflate(R.layout.view_status_bar, this)
    }

    override fun setTitle(meetingId: String) {
        val statusTextView: LinearLayout = findViewById(R.id.statusBarLayout)
        // setTitle and setScreenShareVisible both set the statusBarLayout background, so whichever
        // of them runs last decides the drawable.
        statusTextView.setBackgroundResource(R.drawable.bg_conference_meeting)

        val meetingIdTextView: TextView = findViewById(R.id.meetingIdTextView)
        meetingIdTextView.text = meetingId
    }


    override fun setMemberCount(content: String) {
        val meetingMemberTextView: TextView = findViewById(R.id.meetingMemberTextView)
        meetingMemberTextView.text = content
    }


    override fun setPublishVisible(isMeetingLocked: Boolean) {
        val meetingLockedImageView: ImageButton = findViewById(R.id.meetingLockedImageView)
        meetingLockedImageView.visibility = if (isMeetingLocked) VISIBLE else GONE
    }


    override fun setRecordingVisible(isRecording: Boolean) {
        val cloudRecordingLayout: LinearLayout = findViewById(R.id.cloudRecordingStateLayout)
        cloudRecordingLayout.visibility = if (isRecording) VISIBLE else GONE
    }


    override fun setSubtitle(duration: String) {
        val meetingDurationTextView: TextView = findViewById(R.id.meetingDurationTextView)
        meetingDurationTextView.text = duration
    }

    //订阅者状态
    fun setSubscribeStatusText(statusText: String) {
        // Writes to the same meetingStatusText view as setPublishStatusText.
        val meetingStatusTextView: TextView = findViewById(R.id.meetingStatusText)
        meetingStatusTextView.text = statusText
    }

    override fun setPublishStatusText(statusText: String) {
        val meetingStatusTextView: TextView = findViewById(R.id.meetingStatusText)
        meetingStatusTextView.text = statusText
    }

    override fun setScreenShareVisible(show: Boolean) {
        val statusTextView: LinearLayout = findViewById(R.id.statusBarLayout)
        // When sharing, the bar gets the stroked drawable and the status section becomes visible.
        // Otherwise it gets the plain background and the section is GONE, so it takes no space.
        statusTextView.setBackgroundResource(if (show) R.drawable.bg_corners_with_stroke_100 else R.drawable.bg_color_101010_100)
        val meetingStatusLayout: LinearLayout = findViewById(R.id.meetingStatusBarLayout)
        meetingStatusLayout.visibility = if (show) VISIBLE else GONE
    }

}
