/*
 * Shows the add-time menu for a meeting: a seek bar of fixed 15-minute steps, a tip label that
 * follows the thumb, and back, cancel and confirm controls. User actions go to an
 * AddMeetingTimeDelegate and a MeetingMenuRefresher, both set from outside after construction.
 * Every listener calls the delegate's onConfirm first, and only confirm also reports the chosen
 * minutes. The tip's horizontal position depends on timeScale, which is filled in by a post after
 * the first layout.
 */
package com.fenranor.panther.ui.meeting.addmeetingtime

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.fenranor.panther.R
import com.fenranor.panther.ui.meeting.window.menu.MeetingMenuRefresher
import com.fenranor.panther.ui.widgets.FocusLargeButton
import com.fenranor.panther.util.ContextUtils2

class AddMeetingTimeLayout(context: Context) : FrameLayout(context), AddMeetingTimeView {

    /**
     * Stays null until setAddMeetingTimeDelegate is called, and every listener reaches it through
     * a safe call, so clicks before then do nothing.
     */
    private var delegate: AddMeetingTimeDelegate? = null

    private var navigationAction: MeetingMenuRefresher? = null

    init {
        initView(context)
    }

    // horizontal pixels per seek bar step, measured once the bar is laid out
    private var timeScale = 0.0f

    private fun initView(context: Context) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.meeting_add_time_menu_layout, this)
        val seekBar: SeekBar = rootView.findViewById(R.id.addMeetingTimeSeekBar)
        // Max 4 gives five positions, which the listeners turn into 0, 15, 30, 45 or 60 minutes.
        seekBar.max = 4
        val timeTextView: TextView = rootView.findViewById(R.id.addTimeTextView)
        timeTextView.text = context.getString(R.string.seek_bar_text, seekBar.progress)
        rootView.findViewById<LinearLayout>(R.id.addMeetingTimeBackLayout).setOnClickListener {
            navigationAction?.refreshMenu()
        }
        rootView.findViewById<FocusLargeButton>(R.id.cancelButton).setOnClickListener {
            delegate?.onConfirm()
            navigationAction?.refreshMenu()
        }
        rootView.findViewById<FocusLargeButton>(R.id.confirmButton).setOnClickListener {
            delegate?.onConfirm()
            // Minutes are progress times 15, so progress 3 reports 45.
            delegate?.onTimeSelected(seekBar.progress * 15)
        }
        findViewById<RelativeLayout>(R.id.addMeetingTimeContainer).setOnClickListener {
            delegate?.onConfirm()
        }
        rootView.findViewById<SeekBar>(R.id.addMeetingTimeSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                delegate?.onConfirm()
                val addTimeLayout = findViewById<LinearLayout>(R.id.addTimeTipLayout)
                val layoutParams: RelativeLayout.LayoutParams = addTimeLayout.layoutParams as RelativeLayout.LayoutParams
                // The tip moves by timeScale pixels per step plus a fixed dimension offset. For
                // example, with timeScale 100 and progress 2 the margin is 200 px plus
                // center_body2. Before the post below has run, timeScale is 0 and the tip stays at
                // the offset.
                layoutParams.leftMargin = (progress * timeScale).toInt() + ContextUtils2.getDimenPx(context, R.dimen.center_body2)
                addTimeLayout.layoutParams = layoutParams
                val timeTipTextView = findViewById<TextView>(R.id.addTimeTextView)
                timeTipTextView.text = context.getString(R.string.seek_bar_text, progress * 15)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        // Runs after layout so that the progress drawable has real bounds; read during init, its
        // width would still be zero.
        post {
            val seekBar = rootView.findViewById<SeekBar>(R.id.addMeetingTimeSeekBar)
            val progressDrawable = seekBar.progressDrawable
            // Taking the thumb width off the drawable width leaves the distance the thumb can
            // travel, which is then split evenly over max steps.
            val progressWidth = progressDrawable.bounds.width() - ContextUtils2.getDimenFloat(context, R.dimen.seek_thumb_width)
            timeScale = progressWidth / rootView.findViewById<SeekBar>(R.id.addMeetingTimeSeekBar).max
        }
    }

    fun setNavigationAction(action: MeetingMenuRefresher) {
        navigationAction = action
    }

    override fun setAddMeetingTimeDelegate(delegate: AddMeetingTimeDelegate) {
        this.delegate = delegate
    }

    override fun showTime(content: String) {
        // Receives the duration text that the presenter has already formatted.
        findViewById<TextView>(R.id.meetingDurationTextVew).text = content
    }

}
