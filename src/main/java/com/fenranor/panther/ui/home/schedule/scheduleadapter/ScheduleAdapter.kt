/*
 * Shows a list of meetings in a RecyclerView, one ScheduleItemView per entry, and keeps one row
 * highlighted as the selected meeting. The owner replaces the whole list with setScheduleInfos and
 * can move the highlight by meeting id with selectMeeting, and a tap on a row moves it too. Both
 * paths change selectedPosition and then redraw every row, and binding picks each row's background
 * by comparing its position with that index. Row taps and the popup menu entries go to the
 * ScheduleItemListener set through setListener, if one is set.
 */
package com.fenranor.panther.ui.home.schedule.scheduleadapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.model.schedule.Schedule
import com.fenranor.panther.ui.home.schedule.SchedulePopupMenu

class ScheduleAdapter(private val context: Context) : RecyclerView.Adapter<ScheduleAdapter.TodayMeetingViewHolder>() {

    private val scheduleInfos = ArrayList<Schedule>()
    /**
     * Index into scheduleInfos of the highlighted row, where -1 means none. setScheduleInfos does
     * not reset it, so after a new list it still points at the same index.
     */
    private var selectedPosition = -1
    private var listener: ScheduleItemListener? = null

    fun setScheduleInfos(data: List<Schedule>) {
        scheduleInfos.clear()
        scheduleInfos.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Searches the whole list and keeps the last index whose meeting id matches, so with duplicate
     * ids the later row wins. No match gives -1, which clears the highlight. Rows are redrawn only
     * when the index actually changes.
     */
    fun selectMeeting(meetingId: String) {
        var selectedPos = -1
        scheduleInfos.forEachIndexed { index, meeting ->
            if (meeting.getMeetingId() == meetingId) {
                selectedPos = index
            }
        }
        if (selectedPos != selectedPosition) {
            selectedPosition = selectedPos
            notifyDataSetChanged()
        }
    }

    fun setListener(listener: ScheduleItemListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodayMeetingViewHolder {
        return TodayMeetingViewHolder(ScheduleItemView(context))
    }

    override fun getItemCount(): Int {
        return scheduleInfos.size
    }

    override fun onBindViewHolder(holder: TodayMeetingViewHolder, position: Int) {
        val scheduleInfo = scheduleInfos[position]

        Logger.info("onBind pos = $position, selectedPos = $selectedPosition")
        if (position == selectedPosition) {
            holder.itemView.setBackgroundColor(context.getColor(R.color.now_schedule_selected_color))
        } else {
            holder.itemView.setBackgroundColor(context.getColor(R.color.white))
        }

        // 会议主题
        holder.subjectTextView.text = scheduleInfo.getTheme()

        // 会议状态
        val status = scheduleInfo.getStatus()
        // Only the three codes below change the camera icon and the status text. Any other value
        // leaves those views as the holder's previous bind set them.
        when (status) {
            "R" -> {
                holder.cameraView.visibility = View.VISIBLE
                holder.statusTextView.text = context.getString(R.string.schedule_status_ongoing)
            }
            "E" -> {
                holder.cameraView.visibility = View.GONE
                holder.statusTextView.text = context.getString(R.string.schedule_status_ended)
            }
            "W" -> {
                holder.cameraView.visibility = View.GONE
                holder.statusTextView.text = context.getString(R.string.schedule_status_waiting)
            }
        }

        // 时间
        with(holder) {
            val startTime = formatTime(scheduleInfo.getStartTime())
            val endTime = formatTime(scheduleInfo.getEndTime())
            timeTextView.text = "$startTime ~ $endTime"
        }

        // Captures the position from this bind. The listener is told first, then the highlight
        // moves and all rows are rebound.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(scheduleInfo)
            selectedPosition = position
            notifyDataSetChanged()
        }

        // 更多按钮
        holder.moreButton.setOnClickListener {
            val itemView = holder.itemView as ScheduleItemView
            var schedulePopupMenu = SchedulePopupMenu(context)
            // A new menu is built on every tap, and its cancel entry gets a listener only for
            // waiting meetings.
            if (scheduleInfo.getStatus() == "W") {
                schedulePopupMenu.setCancelClickListener {
                    listener?.onItemDelete(scheduleInfo)
                }
            }
            schedulePopupMenu.setSubscribeAgainClickListener {
                listener?.onItemSubscribeAgain(scheduleInfo)
            }
            val isCollected = scheduleInfo.isCollected()
            // Only the label depends on isCollected; both labels trigger the same onItemCollect
            // callback.
            val collectBtnText =
                if (isCollected) context.getString(R.string.schedule_start_screen_conf) else context.getString(R.string.schedule_transfer_invitation)
            schedulePopupMenu.setCollectedText(collectBtnText)
            schedulePopupMenu.setCollectedClickListener {
                listener?.onItemCollect(scheduleInfo)
            }
            itemView.showMenu(schedulePopupMenu)
        }
    }

    // Keeps the part between the first space and the last colon, e.g. the hour and minute of a date-time
    private fun formatTime(time: String): String {
        // With no colon, lastIndexOf gives -1 and substring throws. With no space the start is 0,
        // so "10:30:00" yields "10:30".
        return time.substring(time.indexOf(' ') + 1, time.lastIndexOf(':'))
    }

    /**
     * Looks up the row layout's child views once, so binding only sets their contents.
     */
    class TodayMeetingViewHolder(itemView: ScheduleItemView) : RecyclerView.ViewHolder(itemView) {
        private val layout: RelativeLayout = itemView.findViewById(R.id.scheduleItemLayout)
        val subjectTextView: TextView = itemView.findViewById(R.id.subjectTextView)
        val cameraView: ImageView = itemView.findViewById(R.id.scheduleItemCamera)
        val statusTextView: TextView = itemView.findViewById(R.id.scheduleItemStatus)
        val timeTextView: TextView = itemView.findViewById(R.id.scheduleTimeTextView)
        val moreButton: FrameLayout = itemView.findViewById(R.id.scheduleMoreButton)
    }
}
