/*
 * Drives a schedule screen with a month calendar, two day lists ("today" and collected meetings)
 * and a detail panel for one chosen meeting. The fragment reads all meeting data from a
 * ScheduleView delegate and receives updates through the MeetingScheduleView methods it
 * implements: the refresh* methods, show* methods and updateSchedule. Calendar selection, month
 * changes and onResume pull fresh data; list clicks, tab clicks and the participant picker write
 * back through the delegate. selectedSchedule is the state shared by the lists, the highlight and
 * the detail panel. onCreateView must run bindViews before anything touches the lateinit views,
 * and setDelegate must be called before delegate-backed calls do anything, since every delegate
 * call is null-safe and becomes a no-op while it is unset.
 */
package com.fenranor.panther.ui.home.schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.maxhub.logger.Logger
import com.fenranor.api.dto.MeetingCMCC
import com.fenranor.panther.R
import com.fenranor.panther.model.action.SubscribeAction
import com.fenranor.panther.model.action.SubscribePresetInfo
import com.fenranor.panther.model.schedule.Schedule
import com.fenranor.panther.ui.PresenterBaseFragment
import com.fenranor.panther.ui.home.call.contact.ContactItem
import com.fenranor.panther.ui.home.schedule.participantadapter.ScheduleParticipantAdapter
import com.fenranor.panther.ui.home.schedule.scheduleadapter.ScheduleAdapter
import com.fenranor.panther.ui.home.schedule.scheduleadapter.ScheduleItemListener
import com.fenranor.panther.ui.widgets.selectcontact.OnParticipantsSelectedListener
import com.fenranor.panther.ui.widgets.selectcontact.ParticipantSelectFragment
import com.fenranor.panther.util.DateUtils

class MeetingScheduleFragment : PresenterBaseFragment<MeetingScheduleView>(), MeetingScheduleView,
    View.OnClickListener,
    CalendarView.OnCalendarInterceptListener,
    CalendarView.OnCalendarSelectListener,
    CalendarView.OnMonthChangeListener {

    /**
     * Set through setDelegate. While null, list refreshes fall back to empty lists and every
     * action is silently skipped.
     */
    private var delegate: ScheduleView? = null

    private var todayAdapter: ScheduleAdapter? = null

    private var collectAdapter: ScheduleAdapter? = null

    private var participantAdapter: ScheduleParticipantAdapter? = null

    /**
     * Decides which adapter highlightSchedule marks, so only the visible list shows the selection.
     */
    private var currentTab = ScheduleType.TODAY

    /**
     * curYear and curMonth hold the month the calendar is showing; 0 means onMonthChange has not
     * fired yet, and refreshCalendarMarks then uses the calendar's current year and month.
     */
    private var curYear = 0

    private var curMonth = 0

    /**
     * Invoked only after a SubscribePresetInfo has been handed to the delegate's setFilter, so
     * whoever navigates away can read that filter.
     */
    private var callback: (() -> Unit)?  = null

    /**
     * The meeting shown in the detail panel and highlighted in the lists; it stays null until a
     * list item is clicked or a day list loads at least one meeting.
     */
    private var selectedSchedule: Schedule? = null

    private var cachedMap: HashMap<*, *>? = null

    /**
     * Root of the inflated layout; the detail-panel lookups by id search under it, so it must be
     * set before bindViews.
     */
    private lateinit var view: View

    private lateinit var todayMeetingRecyclerView: RecyclerView
    private lateinit var collectMeetingRecyclerView: RecyclerView
    private lateinit var participantRecyclerView: RecyclerView
    private lateinit var todayMeetingTab: View
    private lateinit var collectMeetingTab: View
    private lateinit var todayMeetingTabUnderline: View
    private lateinit var collectMeetingTabUnderline: View
    private lateinit var calendarView: CalendarView
    private lateinit var calendarLayout: CalendarLayout
    private lateinit var calendarControlLayout: FrameLayout
    private lateinit var calendarControlArrow: ImageView
    private lateinit var yearAndMonthTextView: TextView
    private lateinit var preMonthButton: View
    private lateinit var nextMonthButton: View
    private lateinit var todayButton: View
    private lateinit var subscribeMeetingLayout: View
    private lateinit var scheduleDetailThemeTextView: TextView
    private lateinit var scheduleDetailTimeTextView: TextView
    private lateinit var scheduleEditLayout: View
    private lateinit var scheduleContentTextView: TextView

    //select participant
    private var participantSelectFragment: ParticipantSelectFragment? = null

    /**
     * Adds the picked contacts to the currently selected meeting; if no meeting is selected, the
     * selection is only logged and then dropped.
     */
    private val participantSelectListener = object : OnParticipantsSelectedListener {
        override fun onParticipantsSelected(participants: MutableList<ContactItem>) {
            Logger.log("participant selected size = ${participants.size}")
            selectedSchedule?.let {
                delegate?.addMeetingMembers(it, participants)
            }
        }

    }

    // list item
    private val scheduleItemListener = object : ScheduleItemListener {
        override fun onItemDelete(schedule: Schedule) {
            Logger.log("onCancelSceduleClicked ${schedule.getTheme()} id:${schedule.getMeetingId()}")
            delegate?.deleteMeetingById(schedule.getMeetingId())
        }

        // Sets the SUBSCRIBE_AGAIN filter before invoking the callback, the same
        // filter-then-callback order the edit and subscribe actions use.
        override fun onItemSubscribeAgain(schedule: Schedule) {
            Logger.log("onSubscribeAgainClicked ${schedule.getTheme()} id:${schedule.getMeetingId()}")
            delegate?.setFilter(SubscribePresetInfo(SubscribeAction.SUBSCRIBE_AGAIN, schedule))
            callback?.invoke()
        }

        override fun onItemCollect(schedule: Schedule) {
            delegate?.toggleCollected(schedule)
        }

        // Edit visibility is updated before the detail is redrawn, so the edit button matches the
        // newly clicked meeting.
        override fun onItemClick(schedule: Schedule) {
            Logger.log("OnMeetingSchedulesClick " + schedule.getTheme() + " id:" + schedule.getMeetingId())
            selectedSchedule = schedule
            updateEditVisibility()
            refreshScheduleDetail()
        }

    }

    override fun getPresenterView(): MeetingScheduleView {
        return this
    }

    /**
     * Returns the host activity. The cast fails while the fragment is detached, so every caller
     * here, including the adapter constructors, needs the fragment to be attached.
     */
    override fun getContext(): Context {
        return activity as Context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        view = inflater.inflate(R.layout.fragment_schedule, container, false)
        bindViews()
        return view
    }

    /**
     * Refetches the month containing the selected day and redraws the detail, so data changed
     * while the screen was away shows up on return.
     */
    override fun onResume() {
        super.onResume()
        Logger.log("onResume selected year = ${calendarView.selectedCalendar.year}, month = ${calendarView.selectedCalendar.month}")
        delegate?.fetchMeetingsByMonth(calendarView.selectedCalendar.year, calendarView.selectedCalendar.month)
        refreshScheduleDetail()

    }

    override fun setDelegate(controller: ScheduleView) {
        delegate = controller
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * Reloads the selected day's meetings and keeps the selection stable. If a meeting with the
     * same id as selectedSchedule is in the new list, that new object becomes the selection. If
     * not, and the list is non-empty, the first meeting is selected. If the list is empty, the old
     * selection is kept. isUpdateDetail only affects the matching branch; the fallback always
     * redraws the detail.
     */
    override fun refreshDayList(isUpdateDetail: Boolean) {
        // 刷新详情界面
        val calendar = calendarView.selectedCalendar
        val scheduleList: List<Schedule> = delegate?.getMeetingsByDay(calendar.year, calendar.month, calendar.day) ?: ArrayList()
        val newSelectedSchedule = scheduleList.firstOrNull { item ->
            item.getMeetingId() == selectedSchedule?.getMeetingId()
        }
        Logger.log("selectedSchedue is update ${newSelectedSchedule != null}")
        if (newSelectedSchedule != null) {
            val meetingCode: String = selectedSchedule?.getMeetingCode()?:""
            val meetingPassword: String = selectedSchedule?.getMeetingPassword()?: ""
            val meetingParticipants: List<MeetingCMCC.JoinMemberDto> = selectedSchedule?.getParticipants()?: mutableListOf()
            selectedSchedule = newSelectedSchedule
            newSelectedSchedule.setMeetingCode(meetingCode)
            newSelectedSchedule.setMeetingPassword(meetingPassword)
            newSelectedSchedule.setParticipants(meetingParticipants)
            if (isUpdateDetail) refreshScheduleDetail()
        } else {
            if (scheduleList.isNotEmpty()) {
                if (scheduleList.isNotEmpty()) {
                    selectedSchedule = scheduleList[0]
                    updateEditVisibility()
                }
                refreshScheduleDetail()
            }

        }
        // The adapter receives the list before highlighting, so the selected id can be found among
        // its new items.
        todayAdapter?.setScheduleInfos(scheduleList)
        highlightSchedule(selectedSchedule)
    }

    /**
     * Loads the selected day's collected meetings. Unlike refreshDayList, it never changes
     * selectedSchedule.
     */
    override fun refreshCollectList() {
        // 刷新普通界面
        val calendar = calendarView.selectedCalendar
        val scheduleList: List<Schedule> = delegate?.getCollectedMeetingsByDay(calendar.year, calendar.month, calendar.day) ?: ArrayList()
        collectAdapter?.setScheduleInfos(scheduleList)
        highlightSchedule(selectedSchedule)
    }

    /**
     * With no selection, only the empty placeholder is visible. Otherwise the theme, time range
     * and content are filled, and the delegate's loadScheduleDetail is asked for the remaining
     * fields on every call. Those fields arrive later through showMeetingCode, showMeetingPassword
     * and showMembers.
     */
    private fun refreshScheduleDetail() {
        if (selectedSchedule == null) {
            view.findViewById<View>(R.id.scheduleDetailLayout).visibility = View.GONE
            view.findViewById<View>(R.id.scheduleDetailEmptyLayout).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(R.id.scheduleDetailLayout).visibility = View.VISIBLE
            view.findViewById<View>(R.id.scheduleDetailEmptyLayout).visibility = View.GONE
            scheduleDetailThemeTextView.text = selectedSchedule?.getTheme()
            scheduleDetailTimeTextView.text = formatTimeRange(selectedSchedule?.getStartTime(), selectedSchedule?.getEndTime())
            scheduleContentTextView.text = selectedSchedule?.getContent()

            Logger.log("selectedSchedule meetingCode is empty, update detail")
            selectedSchedule?.let {
                delegate?.loadScheduleDetail(it)
            }
        }
    }

    /**
     * Joins a start and an end timestamp into one label. The start keeps everything before its
     * last colon; the end keeps the part between its first space and its last colon. "<day>
     * 09:30:00" and "<day> 11:00:00" give "<day> 09:30~11:00". If either value is null or empty
     * the result is "". Both values need a colon, and the end needs its first space before its
     * last colon, or substring throws.
     */
    private fun formatTimeRange(startTime: String?, endTime: String?): String {
        if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
            val startIndex = startTime.lastIndexOf(':')
            val finalStartTime = startTime.substring(0, startIndex)

            val endIndex = endTime.indexOf(' ') + 1
            val endLastIndex = endTime.lastIndexOf(':')
            val finalEndTime = endTime.substring(endIndex, endLastIndex)
            return "${finalStartTime}~${finalEndTime}"
        }
        return ""
    }

    /**
     * Asks the delegate for the marked days of the shown month and replaces the calendar's scheme
     * dates with them. A missing delegate gives an empty map, which clears all marks.
     */
    override fun refreshCalendarMarks() {
        if (curYear == 0 || curMonth == 0) {
            curYear = calendarView.curYear
            curMonth = calendarView.curMonth
        }
        val map: HashMap<String, Calendar> = delegate?.getCalendarMarks(curYear, curMonth) ?: HashMap()
        calendarView.setSchemeDate(map)
    }

    override fun showMeetingCode(meetingCode: String) {
        view.findViewById<TextView>(R.id.scheduleDetailMeetingCodeTextView).text = meetingCode
    }

    /**
     * An empty password hides its row with INVISIBLE rather than GONE, so the row still takes up
     * its space.
     */
    override fun showMeetingPassword(password: String) {
        view.findViewById<TextView>(R.id.scheduleDetailMeetingPasswordTextView).text = password
        if (password.isNotEmpty()) {
            view.findViewById<LinearLayout>(R.id.scheduleDetailMeetingPasswordLayout).visibility = View.VISIBLE
        }else{
            view.findViewById<LinearLayout>(R.id.scheduleDetailMeetingPasswordLayout).visibility = View.INVISIBLE
        }
    }

    /**
     * A blank JoinMemberDto is put first, ahead of the real participants, so three participants
     * give the adapter four items. notifyDataSetChanged redraws the whole grid.
     */
    override fun showMembers(participants: List<MeetingCMCC.JoinMemberDto>) {
        Logger.log("updateMeetingParticipants size ${participants.size}")
        val list = arrayListOf<MeetingCMCC.JoinMemberDto>(MeetingCMCC.JoinMemberDto())
        list.addAll(participants)
        participantAdapter?.setParticipants(list)
        participantAdapter?.notifyDataSetChanged()
    }

    /**
     * Ignores updates for any meeting other than the selected one. The detail fields are set
     * directly instead of through refreshScheduleDetail, so no new loadScheduleDetail request is
     * made. Then the lists and calendar marks are rebuilt.
     */
    override fun updateSchedule(schedule: Schedule) {
        if (selectedSchedule?.getMeetingId() == schedule.getMeetingId()) {
            selectedSchedule = schedule
            highlightSchedule(schedule)
            scheduleDetailThemeTextView.text = selectedSchedule?.getTheme()
            scheduleDetailTimeTextView.text = formatTimeRange(selectedSchedule?.getStartTime(), selectedSchedule?.getEndTime())
            scheduleContentTextView.text = selectedSchedule?.getContent()
            showMembers(schedule.getParticipants())
            // Passes false because the detail was just drawn. The list copy of this meeting
            // inherits the code, password and participants of the schedule set above.
            refreshDayList(false)
            refreshCollectList()
            refreshCalendarMarks()
        }
    }

    /**
     * Only the visible tab's adapter is told; switchTab calls this again so the other list gets
     * the highlight after a switch.
     */
    private fun highlightSchedule(schedule: Schedule?) {
        schedule ?: return
        if (currentTab == ScheduleType.TODAY) {
            todayAdapter?.selectMeeting(schedule.getMeetingId())
        } else {
            collectAdapter?.selectMeeting(schedule.getMeetingId())
        }
    }

    // 界面初始化工作：列表相关，calendar view， button binding
    private fun bindViews() {
        // All lookups come first, because the listener and list setup below use these lateinit
        // fields.
        todayMeetingRecyclerView = view.findViewById(R.id.todayMeetingRecyclerView)
        collectMeetingRecyclerView = view.findViewById(R.id.collectMeetingRecyclerView)
        participantRecyclerView = view.findViewById(R.id.scheduleParticipantRecyclerView)

        todayMeetingTabUnderline = view.findViewById(R.id.todayMeetingTabUnderline)
        collectMeetingTabUnderline = view.findViewById(R.id.collectMeetingTabUnderline)

        yearAndMonthTextView = view.findViewById(R.id.yearAndMonthTextView)
        preMonthButton = view.findViewById(R.id.preMonthButton)
        nextMonthButton = view.findViewById(R.id.nextMonthButton)
        todayButton = view.findViewById(R.id.todayButton)
        calendarView = view.findViewById(R.id.calendarView)
        calendarLayout = view.findViewById(R.id.calendarLayout)
        calendarControlLayout = view.findViewById(R.id.calendarControlLayout)
        calendarControlArrow = view.findViewById(R.id.calendarControlArrow)
        todayMeetingTab = view.findViewById(R.id.todayMeetingTab)
        collectMeetingTab = view.findViewById(R.id.collectionMeetingTab)
        subscribeMeetingLayout = view.findViewById(R.id.subscribeMeetingLayout)
        scheduleDetailThemeTextView = view.findViewById(R.id.scheduleDetailThemeTextView)
        scheduleEditLayout = view.findViewById(R.id.scheduleEditLayout)
        val scheduleDetailMeetingCodeTextView = view.findViewById<TextView>(R.id.scheduleDetailMeetingCodeTextView)
        scheduleContentTextView = view.findViewById(R.id.scheduleContentTextView)
        scheduleDetailTimeTextView = view.findViewById(R.id.scheduleDetailTimeTextView)

        todayMeetingTab.setOnClickListener(this)
        collectMeetingTab.setOnClickListener(this)
        preMonthButton.setOnClickListener(this)
        nextMonthButton.setOnClickListener(this)
        todayButton.setOnClickListener(this)
        subscribeMeetingLayout.setOnClickListener(this)
        scheduleEditLayout.setOnClickListener(this)
        calendarControlLayout.setOnClickListener(this)
        view.findViewById<Button>(R.id.scheduleEmptyButton).setOnClickListener(this)

        initTodayList()
        initCollectList()
        initParticipantList()

        calendarView.setOnCalendarInterceptListener(this)
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnMonthChangeListener(this)
        // Starts on today's month and writes the header text directly, because this initial header
        // is not set by onMonthChange.
        calendarView.scrollToCurrent()
        yearAndMonthTextView.text = context.getString(R.string.format_scheduleDateYearMonth, calendarView.curYear, calendarView.curMonth)

        // Runs last because it shows and hides the RecyclerViews and underlines bound above.
        switchTab(ScheduleType.TODAY)
    }

    private fun initTodayList() {
        todayMeetingRecyclerView.layoutManager = LinearLayoutManager(context)
        todayAdapter = ScheduleAdapter(context)
        todayAdapter?.setListener(scheduleItemListener)
        todayMeetingRecyclerView.adapter = todayAdapter
    }

    private fun initCollectList() {
        collectMeetingRecyclerView.layoutManager = LinearLayoutManager(context)
        collectAdapter = ScheduleAdapter(context)
        collectAdapter?.setListener(scheduleItemListener)
        collectMeetingRecyclerView.adapter = collectAdapter

    }

    private fun initParticipantList() {
        // The participant grid has 12 columns per row.
        participantRecyclerView.layoutManager = GridLayoutManager(context, 12)
        participantAdapter = ScheduleParticipantAdapter(context)
        participantAdapter?.setOnAddClickCallback {
            openParticipantSelect()
        }
        participantRecyclerView.adapter = participantAdapter
    }

    /**
     * Records the tab before highlighting, so highlightSchedule targets the adapter that is about
     * to be shown.
     */
    private fun switchTab(type: ScheduleType) {
        currentTab = type
        highlightSchedule(selectedSchedule)
        when (type) {
            ScheduleType.TODAY -> {
                todayMeetingRecyclerView.visibility = View.VISIBLE
                collectMeetingRecyclerView.visibility = View.GONE
            }
            ScheduleType.COLLECT -> {
                collectMeetingRecyclerView.visibility = View.VISIBLE
                todayMeetingRecyclerView.visibility = View.GONE
            }
        }
        updateTabUnderline(type)
    }

    private fun updateTabUnderline(type: ScheduleType) {
        when (type) {
            ScheduleType.TODAY -> {
                todayMeetingTabUnderline.visibility = View.VISIBLE
                collectMeetingTabUnderline.visibility = View.INVISIBLE
            }
            ScheduleType.COLLECT -> {
                collectMeetingTabUnderline.visibility = View.VISIBLE
                todayMeetingTabUnderline.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * One handler for every view registered in bindViews, told apart by id. Both the subscribe
     * layout and the empty-state button start a new subscription.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.subscribeMeetingLayout -> {
                sendSubscribeAction()
            }
            R.id.scheduleEmptyButton -> {
                sendSubscribeAction()
            }
            R.id.scheduleEditLayout -> {
                selectedSchedule?.let {
                    delegate?.setFilter(SubscribePresetInfo(SubscribeAction.EDIT, it))
                    callback?.invoke()
                }
            }
            R.id.preMonthButton -> calendarView.scrollToPre(true)
            R.id.nextMonthButton -> calendarView.scrollToNext(true)
            R.id.todayButton -> calendarView.scrollToCurrent(true)
            R.id.todayMeetingTab -> switchTab(ScheduleType.TODAY)
            R.id.collectionMeetingTab -> switchTab(ScheduleType.COLLECT)
            // Toggles the calendar between its expanded and shrunk states, and swaps the arrow
            // drawable to match the new state.
            R.id.calendarControlLayout -> {
                if (calendarLayout.isExpand) {
                    calendarLayout.shrink(0)
                    calendarControlArrow.setBackgroundResource(R.drawable.home_icon_arrow_up2)
                } else {
                    calendarLayout.expand(0)
                    calendarControlArrow.setBackgroundResource(R.drawable.icon_arrow_down2)
                }
            }
        }
    }

    /**
     * Opens a new subscription preset to the selected day. The calendar library's month is
     * 1-based, so it is lowered by one before going to DateUtils.formatDate: a day in month 3
     * passes 2.
     */
    private fun sendSubscribeAction() {
        val selectCalendar: com.haibin.calendarview.Calendar = calendarView.selectedCalendar
        val startTime = DateUtils.formatDate(selectCalendar.year, selectCalendar.month - 1, selectCalendar.day)
        delegate?.setFilter(SubscribePresetInfo(SubscribeAction.SUBSCRIBE, Schedule(startTime = startTime)))
        callback?.invoke()
    }

    private fun openParticipantSelect () {
        // Does nothing when the fragment has no activity.
        val fragmentActivity = this.activity
        fragmentActivity?.let {
            // An existing dialog is looked up by tag and reused, so repeated taps do not stack a
            // second instance. The listener is attached again each time, and the dialog is shown only
            // when the fragment is not yet added.
            participantSelectFragment = it.supportFragmentManager
                .findFragmentByTag("ParticipantSelectFragment") as? ParticipantSelectFragment
                    ?: ParticipantSelectFragment()
            participantSelectFragment?.let {parSelectFragment ->
                parSelectFragment.setCallback(participantSelectListener)
                if (!parSelectFragment.isAdded) {
                    parSelectFragment.showAllowingStateLoss(it.supportFragmentManager, "ParticipantSelectFragment")
                }
            }
        }
    }

    override fun onCalendarInterceptClick(calendar: Calendar?, isClick: Boolean) {

    }

    /**
     * Returning false lets every day be selected.
     */
    override fun onCalendarIntercept(c: Calendar): Boolean {
        return false
    }

    /**
     * A tap refreshes both lists for the new day; only the day list may redraw the detail.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        Logger.log("onCalendarSelect ${calendar?.day}")

        refreshDayList(true)
        refreshCollectList()
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    override fun onMonthChange(year: Int, month: Int) {
        // The month shown is stored so refreshCalendarMarks can later request marks for it instead
        // of for today.
        curYear = year
        curMonth = month
        // Updates the header text and fetches meetings for the month now shown, the same request
        // onResume makes for the selected day.
        yearAndMonthTextView.text = context.getString(R.string.format_scheduleDateYearMonth, year, month)
        delegate?.fetchMeetingsByMonth(curYear, curMonth)
    }

    // 判断用户能否编辑当前日程
    private fun updateEditVisibility() {
        // Editing is offered only when the meeting's status is "W" and the delegate reports its
        // host uid as the current user. A null selection compares unequal to "W", so the edit
        // button is hidden.
        val isShow = selectedSchedule?.getStatus() == "W" && delegate?.isCurrentUser(selectedSchedule?.getHostUid()) == true
        scheduleEditLayout.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun clearViewCache() {
        cachedMap?.clear()
    }

    /**
     * The view cache is cleared once the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
