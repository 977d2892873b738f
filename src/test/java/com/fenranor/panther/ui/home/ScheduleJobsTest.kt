/*
 * Books, lists, edits and cancels meetings through the home screen at 1920x1080, using SignedIn's
 * gesture and lookup helpers on the activity's decor view. Each test instance signs in when it is
 * built and fixes a target day, the 1st of next month, from today's date. fillBooking moves the
 * date picker's wheels by the distance from today to that day, and calls pick when participants
 * are given. The schedule is then moved one month forward, and its rows, times, details and
 * per-day lists are read back.
 */
package com.fenranor.panther.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.ui.home.SignedIn.click
import com.fenranor.panther.ui.home.SignedIn.dialog
import com.fenranor.panther.ui.home.SignedIn.drag
import com.fenranor.panther.ui.home.SignedIn.find
import com.fenranor.panther.ui.home.SignedIn.row
import com.fenranor.panther.ui.home.SignedIn.shown
import com.fenranor.panther.ui.home.SignedIn.toast
import com.fenranor.panther.ui.home.SignedIn.type
import com.fenranor.panther.ui.home.SignedIn.waitFor
import com.fenranor.panther.ui.home.homemenu.HomeMenuFragment
import com.fenranor.panther.ui.home.schedule.MeetingScheduleFragment
import com.fenranor.panther.ui.home.subscribe.SubscribeMeetingFragment
import com.fenranor.panther.ui.meeting.MeetingActivity
import com.fenranor.panther.ui.meeting.MeetingSession
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Booking a meeting and the schedule, from the app's start (a panel's screen: 1920x1080). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class ScheduleJobsTest {
    /**
     * JUnit builds a new instance for each test, so these initialisers run again each time and
     * every test starts from its own sign-in.
     */
    private val home = SignedIn.home()
    private val root: View = home.window.decorView
    private val today: Calendar = Calendar.getInstance()
    /**
     * The month is added before the day is set, so month lengths don't matter. For example, from
     * 31 January, adding gives the last day of February and setting the day gives 1 February; a
     * December start rolls the year.
     */
    private val day: Calendar = (today.clone() as Calendar).apply { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 1) }
    private val year = day.get(Calendar.YEAR)
    /**
     * Calendar months count from 0, so adding 1 gives the 1 to 12 number the schedule heading
     * shows.
     */
    private val month = day.get(Calendar.MONTH) + 1

    /** Fills the booking form: that day (the 1st) of next month at 00:00, the participants picked in the address book. */
    private fun fillBooking(theme: String, departments: List<String> = emptyList(), people: List<String> = emptyList(), dayOfMonth: Int = 1) {
        click(root, R.id.id_home_menu_subscribe)
        waitFor("booking page") { home.shown() is SubscribeMeetingFragment }
        click(root, R.id.meetingDateLayout)
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        val wheels = picker.findViewById<ViewGroup>(R.id.dateWheelLayout)
        // One wheel row in pixels, 40 dp times density. Every drag below is counted in these rows.
        val item = 40 * home.resources.displayMetrics.density
        // Moves by the year difference in rows. It is 0 unless next month falls in the next year,
        // when it is -1.
        drag(wheels.getChildAt(0), 2.5f * item, (today.get(Calendar.YEAR) - year) * item)
        // Moves by the month difference. For example, a March start gives 3 - 4 = -1 row, and a
        // December start gives 12 - 1 = 11.
        drag(wheels.getChildAt(1), 2.5f * item, (today.get(Calendar.MONTH) + 1 - month) * item)
        // 31 rows is at least any month's length, so the day wheel ends at its limit, the 1st,
        // wherever it started.
        drag(wheels.getChildAt(2), 2.5f * item, 31 * item)
        // Later days move (1 - dayOfMonth) steps of 1.2 rows. For the 2nd that is -1.2 rows: past
        // one row but short of two.
        if (dayOfMonth > 1) drag(wheels.getChildAt(2), 2.5f * item, (1 - dayOfMonth) * 1.2f * item)
        click(picker, R.id.fitBtn)
        // Departments alone open nothing. The address book is used only when people are given.
        if (people.isNotEmpty()) pick(departments, people)
        type(root, R.id.meetingThemeEditText, theme)
    }

    /** Picks people in the address book, opening the departments on their way. */
    private fun pick(departments: List<String>, people: List<String>) {
        click(root, R.id.addParticipantLayout)
        val book = home.dialog("ParticipantSelectFragment")
        // The enterprise root opens first, then each department in the given order, since each row
        // is waited for before its expand button is clicked.
        for (department in listOf("Demo Enterprise") + departments) {
            waitFor(department) { find(book, department) != null }
            click(row(book, department), R.id.fl_expand)
        }
        for (name in people) {
            waitFor(name) { find(book, name) != null }
            row(book, name).performClick()
        }
        click(book, R.id.confirmButton)
    }

    private fun openScheduleOnTheDay() {
        click(root, R.id.id_home_menu_schedule)
        waitFor("schedule") { home.shown() is MeetingScheduleFragment }
        Thread.sleep(500) // this month's meetings load: a later answer would replace next month's
        click(root, R.id.nextMonthButton)
        // The heading must name the booked year and month, proving the calendar moved one month
        // forward.
        assertEquals("${year}年${month}月", root.findViewById<TextView>(R.id.yearAndMonthTextView).text.toString())
    }

    /** Taps a day of the month the calendar shows. */
    private fun pickDay(dayOfMonth: Int) {
        val days = root.findViewById<ViewGroup>(R.id.calendarView).getChildAt(0)
        days.draw(Canvas(Bitmap.createBitmap(days.width, days.height, Bitmap.Config.ARGB_8888))) // the cells take their width
        // DAY_OF_WEEK is 1 for Sunday, so cells are counted from a Sunday column. For example, a
        // month starting on Wednesday (4) puts the 1st in cell 3 and the 2nd in cell 4.
        val cell = day.get(Calendar.DAY_OF_WEEK) - 1 + dayOfMonth - 1
        val t = SystemClock.uptimeMillis()
        // A single ACTION_UP at the cell's centre: column cell % 7 of 7 and row cell / 7 of 6. For
        // example, cell 4 lands at 4.5/7 of the width and 0.5/6 of the height.
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, (cell % 7 + 0.5f) * days.width / 7, (cell / 7 + 0.5f) * days.height / 6, 0))
    }

    @Test
    fun aMeetingBookedWithTwoParticipantsShowsInTheScheduleWithThemAndEachDayListsItsOwn() {
        // The 2nd's meeting is booked first with nobody added. The 1st's meeting then carries two
        // picked people.
        fillBooking("Review", dayOfMonth = 2)
        click(root, R.id.okButton)
        waitFor("booked") { home.shown() is HomeMenuFragment }
        fillBooking("Weekly", listOf("Management", "Engineering", "Platform"), listOf("Li Lei", "Zhang Wei"))
        // The counter must read 3 although two people were picked.
        assertEquals("已选3人", root.findViewById<TextView>(R.id.selectedNumTextView).text.toString())
        click(root, R.id.okButton)
        waitFor("booked") { home.shown() is HomeMenuFragment }

        openScheduleOnTheDay()
        waitFor("meeting listed") { find(root, "Weekly") != null }
        // A booking left at its default length lists as half an hour from midnight.
        assertNotNull(find(root, "00:00 ~ 00:30"))
        waitFor("participants shown") { find(root, "Li Lei") != null && find(root, "Zhang Wei") != null }
        assertEquals(String.format("%d-%02d-01 00:00~00:30", year, month),
            root.findViewById<TextView>(R.id.scheduleDetailTimeTextView).text.toString())

        val list = root.findViewById<View>(R.id.todayMeetingRecyclerView)
        // Changing day must swap the list, so each day shows only its own meeting.
        pickDay(2)
        waitFor("the 2nd's meeting") { find(list, "Review") != null && find(list, "Weekly") == null }
        pickDay(1)
        waitFor("the 1st's meeting") { find(list, "Weekly") != null && find(list, "Review") == null }
    }

    @Test
    fun aMeetingCancelledInTheScheduleLeavesIt() {
        fillBooking("Review")
        click(root, R.id.okButton)
        waitFor("booked") { home.shown() is HomeMenuFragment }
        openScheduleOnTheDay()
        waitFor("meeting listed") { find(root, "Review") != null }

        click(row(root, "Review"), R.id.scheduleMoreButton)
        // The popup the more button opened is taken as the newest popup window.
        val menu = shadowOf(home.application).latestPopupWindow.contentView
        click(menu, R.id.cancelScheduleBtn)
        waitFor("meeting gone") { find(root.findViewById(R.id.todayMeetingRecyclerView), "Review") == null }
    }

    @Test
    fun contactsPickedForAMeetingStartedNowAreCalledIntoIt() {
        click(root, R.id.id_home_menu_create_meeting)
        waitFor("meeting page") { home.shown() is SubscribeMeetingFragment }
        // Used here without the booking form, so meeting-now calls the picked people straight in.
        pick(listOf("Management", "Engineering", "Platform"), listOf("Li Lei", "Zhang Wei"))
        type(root, R.id.meetingThemeEditText, "Now")
        click(root, R.id.okButton)
        try {
            waitFor("Li Lei and Zhang Wei called in") {
                // Counts members other than the panel's own name whose state is "1". Exactly two
                // must match.
                AppHolder.appInjector?.meetingInfo?.members?.count { it.name != "Meeting Room A" && it.state == "1" } == 2
            }
            // three people: the host once, as "me"
            assertEquals(listOf("Meeting Room A" to true, "Li Lei" to false, "Zhang Wei" to false),
                AppHolder.appInjector!!.meetingInfo.members.map { it.name to it.isSelf })
            // Drains every recorded start; any one being MeetingActivity passes.
            assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == MeetingActivity::class.java.name })
        } finally {
            // Runs even when an assertion fails, so the meeting never outlives this test.
            MeetingSession.end()
        }
    }

    @Test
    fun aMeetingEditedInTheScheduleKeepsItsDuration() {
        fillBooking("Review")
        click(root, R.id.durationLayout)
        val wheel = ShadowDialog.getLatestDialog().window!!.decorView
        val item = 40 * home.resources.displayMetrics.density
        // Moves the duration wheel two rows from where the dialog opens it; the schedule must then
        // list 00:00 ~ 01:30.
        drag(wheel.findViewById<OptionWheelLayout>(R.id.timeWheelLayout).wheelView, 2.5f * item, -2 * item) // 1.5 hours
        click(wheel, R.id.viewConfirm)
        click(root, R.id.okButton)
        waitFor("booked") { home.shown() is HomeMenuFragment }
        openScheduleOnTheDay()
        waitFor("meeting listed") { find(root, "00:00 ~ 01:30") != null }

        click(root, R.id.scheduleEditLayout)
        waitFor("booking page") { home.shown() is SubscribeMeetingFragment }
        // Saving without touching anything must keep the stored duration.
        click(root, R.id.okButton)
        waitFor("saved") { toast() == home.getString(R.string.text_edit_meeting_success) }
        // Backs out one step at a time, letting the main thread run after each, until the menu
        // shows again.
        while (home.shown() !is HomeMenuFragment) home.onBackPressed().also { SignedIn.idle() }
        openScheduleOnTheDay()
        val time = root.findViewById<TextView>(R.id.scheduleDetailTimeTextView)
        waitFor("its duration kept") { time.text.toString() == String.format("%d-%02d-01 00:00~01:30", year, month) }
    }

    @Test
    fun aBookingWithoutATopicIsRefused() {
        // The topic is left empty while the day is still set, so only the topic can cause the
        // refusal.
        fillBooking("")
        click(root, R.id.okButton)
        waitFor("refused") { toast() == home.getString(R.string.trp_subscribe_meeting_error) }
        // A refused booking keeps the form open.
        assertTrue(home.shown() is SubscribeMeetingFragment)
    }
}
