/*
 * Drives a form for scheduling, creating or editing a meeting, and forwards the entered theme,
 * content, start time, duration and participant list to a SubscribeInfo presenter. The presenter
 * arrives through showSubscribeInfo, and the mode plus any existing schedule arrive through
 * showEntity. The presenter must be set before onResume, which builds the participant chips and
 * fills a default start time and duration only where those fields are still empty. The picker
 * dialogs and the participant selector write back into startTimeText, durationSeconds and the
 * participants list. The confirm button reads all of these and picks a presenter call by mode.
 */
package com.fenranor.panther.ui.home.subscribe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.model.action.SubscribeAction
import com.fenranor.panther.model.action.SubscribePresetInfo
import com.fenranor.panther.ui.PresenterBaseFragment
import com.fenranor.panther.ui.home.call.contact.ContactItem
import com.fenranor.panther.ui.home.subscribe.participants.EmptyContact
import com.fenranor.panther.ui.home.subscribe.participants.ParticipantsAdapter
import com.fenranor.panther.ui.widgets.dialogs.DateTimePickerDialog
import com.fenranor.panther.ui.widgets.dialogs.TimeWheelDialog
import com.fenranor.panther.ui.widgets.selectcontact.OnParticipantsSelectedListener
import com.fenranor.panther.ui.widgets.selectcontact.ParticipantSelectFragment
import com.fenranor.panther.util.DateUtils
import java.util.Calendar
import java.util.Locale

class SubscribeMeetingFragment : PresenterBaseFragment<SubscribeView>(), SubscribeView,
        View.OnClickListener, DateTimePickerDialog.OnDateTimeSelectedListener, TimeWheelDialog.OnTimeSelectListener {
    override fun getPresenterView(): SubscribeView = this

    /**
     * Casts the hosting activity, so this fails once the fragment has no activity. The chips
     * layout manager, the adapter and both dialogs below are built from this context.
     */
    override fun getContext(): Context = activity as Context

    /**
     * Set by the host through setOnDismissCallback; dismiss only runs it and does not remove the
     * fragment itself.
     */
    private var onDismissCallback : (()->Unit)? = null

    fun setOnDismissCallback(callback: () -> Unit) {
        onDismissCallback = callback
    }

    override fun showSubscribeInfo(delegate: SubscribeInfo) {
        this.presenter = delegate
    }

    override fun dismiss() {
        onDismissCallback?.invoke()
    }

    /**
     * Rebuilds the form's labels from the preset. CREATE hides the start-time row, and the confirm
     * path for CREATE sends no start time. For EDIT, a schedule lasting 5400 seconds sets
     * durationSeconds to 5400 and shows 1.5 hours. With no schedule, the 30-minute default stays.
     */
    override fun showEntity(schedulePresetInfo: SubscribePresetInfo) {
        this.scheduleMode = schedulePresetInfo.type

        // This resets the duration to 30 minutes for every preset. The EDIT branch then takes the
        // schedule's own duration.
        durationSeconds = 30 * 60
        var durationHours = 0.5
        if (schedulePresetInfo.type == SubscribeAction.CREATE) {
            confirmButton?.text = getString(R.string.text_start_new_meeting)
            titleText.text = getString(R.string.text_subscribe_new_meeting)
            startTimeLayout.visibility = View.GONE
        } else if (schedulePresetInfo.type == SubscribeAction.EDIT) {
            confirmButton?.text = getString(R.string.edit_meeting)
            schedulePresetInfo.schedule?.let {
                durationSeconds = it.getDuration().toInt()
                durationHours = it.getDuration() / 60.0 / 60.0
            }
            startTimeText.text = DateUtils.formatTimestamp(schedulePresetInfo.schedule?.getStartTimestamp(), "yyyy-MM-dd HH:mm")
        }

        themeEditText.setText(schedulePresetInfo.schedule?.getTheme())
        contentEditText.setText(schedulePresetInfo.schedule?.getContent())

        durationText.text = getString(R.string.duration_hours, durationHours)

        // The top layout is hidden here and is shown again by setupParticipants on the next
        // onResume.
        mView.findViewById<RelativeLayout>(R.id.subscribeMeetingTopLayout).visibility = View.GONE
    }

    private var participantsAdapter: ParticipantsAdapter? = null
    /**
     * Index 0 always holds an EmptyContact placeholder, which is why the selected count shows size
     * minus one.
     */
    private val participants: ArrayList<ContactItem> = arrayListOf()

    private lateinit var mView: View
    private var presenter: SubscribeInfo? = null

    private lateinit var startTimeText: TextView
    private lateinit var durationText: TextView
    private var participantsRecycler: RecyclerView? = null
    private var startTimeButton: View? = null
    private var durationButton: View? = null
    private lateinit var themeEditText: EditText
    private lateinit var contentEditText: EditText
    private var confirmButton: Button? = null
    private var cancelButton: Button? = null
    private lateinit var titleText: TextView
    private lateinit var topLayout: View
    private lateinit var startTimeLayout: View
    private lateinit var selectedNumText: TextView

    /**
     * Defaults to SUBSCRIBE until showEntity sets it. It decides both how setupParticipants seeds
     * the list and which presenter method the confirm button calls.
     */
    private var scheduleMode: SubscribeAction = SubscribeAction.SUBSCRIBE

    private var durationDialog: TimeWheelDialog? = null
    private var dateTimeDialog: DateTimePickerDialog? = null

    /**
     * Held in seconds, while the wheel and the labels use hours, so every setter converts between
     * the two.
     */
    private var durationSeconds = 0
    private var participantSelectFragment: ParticipantSelectFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mView = inflater.inflate(R.layout.fragment_subscribe_meeting, container, false)

        initViews()

        return mView
    }

    override fun onResume() {
        super.onResume()
        // The fill calls check for empty text first, so a start time or duration already set by
        // showEntity or a picker survives a resume.
        setupParticipants()
        fillDefaultStartTime()
        fillDefaultDuration()
    }

    /**
     * Clearing theme and content here means they come back blank after a pause, while the start
     * time and duration are kept.
     */
    override fun onPause() {
        super.onPause()
        themeEditText.setText("")
        contentEditText.setText("")
    }

    private fun initViews() {
        durationButton = mView.findViewById(R.id.durationLayout)
        topLayout = mView.findViewById(R.id.subscribeMeetingTopLayout)
        startTimeButton = mView.findViewById(R.id.meetingDateLayout)
        selectedNumText = mView.findViewById(R.id.selectedNumTextView)
        startTimeText = mView.findViewById(R.id.meetingStartTime)
        durationText = mView.findViewById(R.id.meetingDurationTextView)
        participantsRecycler = mView.findViewById(R.id.participantsRecycler)
        themeEditText = mView.findViewById(R.id.meetingThemeEditText)
        titleText = mView.findViewById(R.id.titleTextView)
        startTimeLayout = mView.findViewById(R.id.meetingStartTimeLayout)
        contentEditText = mView.findViewById(R.id.meetingContentEditText)

        confirmButton = mView.findViewById(R.id.okButton)
        cancelButton = mView.findViewById(R.id.cancelButton)

        startTimeButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        durationButton?.setOnClickListener(this)
    }

    /**
     * Runs on every resume and discards earlier picks. SUBSCRIBE seeds the list with the
     * presenter's host and other modes with the presenter's participants; both use `!!`, so the
     * presenter must already be set. A fresh adapter is made each time, with this fragment as its
     * add-participant listener, so taps on addParticipantLayout reach onClick.
     */
    private fun setupParticipants() {
        val chipsLayoutManager = ChipsLayoutManager.newBuilder(context)
                .setMaxViewsInRow(3)
                .build()

        participants.clear()
        participants.add(EmptyContact())

        if (scheduleMode == SubscribeAction.SUBSCRIBE) {
            participants.add(presenter!!.host)
        } else {
            participants.addAll(presenter!!.participants)
        }

        participantsAdapter = ParticipantsAdapter(context)
        participantsAdapter?.setItems(participants)
        participantsAdapter?.setAddParticipantClickListener(this)

        participantsRecycler?.layoutManager = chipsLayoutManager
        participantsRecycler?.adapter = participantsAdapter

        // For example, the placeholder plus the host gives a count of 1.
        selectedNumText.text = getString(R.string.text_selected_num, participants.size - 1)

        topLayout.visibility = View.VISIBLE
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.addParticipantLayout -> {
                showParticipantSelector()
            }

            R.id.cancelButton -> {
                if (activity != null) {
                    activity?.supportFragmentManager?.popBackStackImmediate()
                }
            }

            R.id.okButton -> {
                val theme = themeEditText.text.toString()
                val content = contentEditText.text.toString()
                // Appends seconds so the text becomes yyyy-MM-dd HH:mm:ss.
                val startTime = startTimeText.text.toString() + ":00"

                // CREATE passes no start time. EDIT and the default SUBSCRIBE path both send it,
                // through saveSubscribe and setSubscribeDetails.
                if (scheduleMode == SubscribeAction.CREATE) {
                    presenter?.setParticipants(theme, content, durationSeconds, participants)
                } else if(scheduleMode == SubscribeAction.EDIT) {
                    presenter?.saveSubscribe(theme, content, startTime, durationSeconds, participants)
                } else {
                    presenter?.setSubscribeDetails(theme, content, startTime, durationSeconds, participants)
                }
            }

            R.id.meetingDateLayout -> {
                showDateTimePicker()
            }

            R.id.durationLayout -> {
                showDurationDialog()
            }
        }
    }

    private fun showDurationDialog() {
        // Closing any earlier dialog first keeps at most one duration wheel open.
        durationDialog?.dismissDialog()
        durationDialog = TimeWheelDialog(context)
        // This is the only place the fragment is handed to the wheel dialog. The fragment
        // implements OnTimeSelectListener, so onTimeSelected relies on this call.
        durationDialog?.getCancelCallback(this)
        durationDialog?.show()
    }

    private fun showDateTimePicker() {
        // Follows the same one-dialog rule as the duration picker.
        dateTimeDialog?.dismissDialog()
        dateTimeDialog = DateTimePickerDialog(context)
        dateTimeDialog?.setListener(this)
        dateTimeDialog?.show()
    }

    override fun onDateTimeSelected(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        updateMeetingStartTime(year, month, day, hour, minute)
    }

    override fun onTimeSelected(time: Double) {
        // A wheel value of 1.5 hours becomes 5400 seconds, and the label shows the hour value
        // unchanged.
        durationSeconds = (time * 60.0 * 60.0).toInt()
        durationText.text = getString(R.string.duration_hours, time)
    }

    /**
     * Unlike setupParticipants, this always puts the host after the placeholder, whatever the
     * mode, and then the picked contacts. It uses `!!` on the presenter.
     */
    private val participantSelectListener = object : OnParticipantsSelectedListener {
        override fun onParticipantsSelected(dataList: MutableList<out ContactItem>) {
            Logger.info("participant selected size = " + dataList.size)
            participants.clear()
            participants.add(EmptyContact())
            participants.add(presenter!!.host)
            participants.addAll(dataList)
            participantsAdapter?.setItems(participants)
            participantsAdapter?.notifyDataSetChanged()
            selectedNumText.text = getString(R.string.text_selected_num, participants.size - 1)
        }
    }

    private fun showParticipantSelector() {
        if (activity != null) {
            // Reuses a selector already registered under the tag. It is configured and shown only
            // when it is not yet added, so repeated taps don't open it twice.
            participantSelectFragment = activity!!
                    .supportFragmentManager
                    .findFragmentByTag("ParticipantSelectFragment") as? ParticipantSelectFragment
            if (participantSelectFragment == null) {
                participantSelectFragment = ParticipantSelectFragment()
            }
            participantSelectFragment ?: return
            if (!participantSelectFragment!!.isAdded) {
                participantSelectFragment?.setCallback(participantSelectListener)

                // Contacts with a number are kept unless the number equals presenter.subject.
                // Contacts without a number are kept only when displayName is non-empty and differs
                // from presenter.name.
                val selectedContacts = participants.filter {
                    if (it.number.isEmpty()) it.displayName.isNotEmpty() && it.displayName != presenter?.name
                    else it.number.isNotEmpty() && it.number != presenter?.subject
                }

                // Contacts whose number equals presenter.subject are handed over through
                // addSelectedGroups rather than as selected contacts.
                val disableContacts = participants.filter {
                    (it.number == presenter?.subject)
                }

                participantSelectFragment?.addSelectedContacts(ArrayList(selectedContacts))
                participantSelectFragment?.addSelectedGroups(ArrayList(disableContacts))

                // The same tag is used for the lookup above, so the two strings must match.
                participantSelectFragment?.showAllowingStateLoss(activity!!.supportFragmentManager, "ParticipantSelectFragment")
            }
        }
    }

    private fun fillDefaultStartTime() {
        if (startTimeText.text.isEmpty()) {
            // Reads the current time with a Chinese locale. Calendar.MONTH is zero-based, hence
            // the +1, so updateMeetingStartTime receives 1 to 12.
            val calendar = Calendar.getInstance(Locale.CHINA)
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH] + 1
            val day = calendar[Calendar.DAY_OF_MONTH]
            var hour = calendar[Calendar.HOUR_OF_DAY]
            var minute = calendar[Calendar.MINUTE]
            // move to the next quarter hour, without passing into the next day
            when {
                // For example, 10:07 gives 10:15 and 10:52 gives 11:00. 23:50 gives 23:45, because
                // the else branch would move to hour 24.
                minute < 15 -> {
                    minute = 15
                }

                minute < 30 -> {
                    minute = 30
                }

                minute < 45 -> {
                    minute = 45
                }

                hour + 1 > 23 -> {
                    minute = 45
                }

                else -> {
                    minute = 0
                    hour++
                }
            }
            updateMeetingStartTime(year, month, day, hour, minute)
        }
    }

    private fun fillDefaultDuration() {
        // Runs only when the label is empty, so a duration from showEntity or the wheel is kept.
        // The default 1800 seconds shows as 0.5 hours.
        if (durationText.text.isEmpty()) {
            durationSeconds = 30 * 60
            val durationHours = durationSeconds / 60.0 / 60.0

            durationText.text = getString(R.string.duration_hours, durationHours)
        }
    }

    /**
     * Zero-pads each part to two digits, so month 3, day 7, hour 9 and minute 5 give "-03-07
     * 09:05". The confirm button later extends this text with ":00".
     */
    private fun updateMeetingStartTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        Logger.info("updateMeetingStartTime $year $month $day $hour $minute")

        var monthStr = month.toString()
        var dayStr = day.toString()
        var hourStr = hour.toString()
        var minuteStr = minute.toString()

        if (month < 10) {
            monthStr = "0$monthStr"
        }

        if (day < 10) {
            dayStr = "0$dayStr"
        }

        if (hour < 10) {
            hourStr = "0$hourStr"
        }

        if (minute < 10) {
            minuteStr = "0$minuteStr"
        }

        // 格式 yyyy-MM-dd HH:mm
        val dateStr = "$year-$monthStr-$dayStr $hourStr:$minuteStr"

        startTimeText.text = dateStr
    }

    /**
     * Adds nothing beyond the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
