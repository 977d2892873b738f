package com.fenranor.panther.ui.meeting

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.fenranor.panther.R
import com.fenranor.panther.ui.meeting.MeetingSession.join
import com.fenranor.panther.ui.meeting.MeetingSession.menuItem
import com.fenranor.panther.ui.meeting.MeetingSession.openMenu
import com.fenranor.panther.ui.meeting.MeetingSession.qualityRow
import com.fenranor.panther.ui.meeting.MeetingSession.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The meeting's windows (issue 12): keypad, media quality, members, settings. */
@RunWith(RobolectricTestRunner::class)
class MeetingWindowsTest {

    @After
    fun end() = MeetingSession.end()

    @Test
    fun keypadSendsTheMeetingNumberToTheConference() {
        val home = MeetingSession.signIn()
        val first = join(home)
        val number = first.findViewById<TextView>(R.id.meetingIdTextView).text.toString()
        MeetingSession.leave(first)
        home.findViewById<View>(R.id.cancelButton).performClick()
        until { home.findViewById<View>(R.id.id_home_menu_join_meeting) }.performClick()
        until { home.findViewById<EditText>(R.id.inputCodeEditText) }.setText(number)
        home.findViewById<View>(R.id.confirmButton).performClick()

        // the conference answers and asks for the number: the keypad sends it, then #
        val meeting = MeetingSession.meetingOf(home)
        val keys = listOf(R.id.numberZero, R.id.numberOne, R.id.numberTwo, R.id.numberThree, R.id.numberFour,
            R.id.numberFive, R.id.numberSix, R.id.numberSeven, R.id.numberEight, R.id.numberNine)
        for (digit in number) meeting.findViewById<View>(keys[digit - '0']).performClick()
        meeting.findViewById<View>(R.id.keyHash).performClick()
        until { meeting.findViewById<TextView>(R.id.meetingIdTextView)?.text?.takeIf { it == number } }
        assertNull(meeting.findViewById<View>(R.id.keyboardLayout))
    }

    @Test
    fun mediaQualityShowsTheEngineFigures() {
        val meeting = join()
        menuItem(meeting, "Media quality")
        until { qualityRow(meeting, R.id.audioReceiveItemView).takeIf { it[1] == "opus" } }
        assertEquals(listOf("Audio receive", "opus", "32kbps", "0ms", "0%"), qualityRow(meeting, R.id.audioReceiveItemView))
        assertEquals("H264", qualityRow(meeting, R.id.videoReceiveItemView)[1])
        meeting.findViewById<View>(R.id.closeButton).performClick()
        until { true.takeIf { meeting.findViewById<View>(R.id.closeButton) == null } }
    }

    @Test
    fun membersWindowListsTheMeetingsMembers() {
        val meeting = join()
        menuItem(meeting, "Members")
        val list = until { meeting.findViewById<ViewGroup>(R.id.memberRecyclerView)?.takeIf { it.childCount == 2 } }
        // both the host and the invited member have not joined at the gateway yet
        assertEquals("Members 0/2", meeting.findViewById<TextView>(R.id.memberSize).text.toString())
        assertEquals("Meeting Room A", list.getChildAt(0).findViewById<TextView>(R.id.memberNickname).text.toString())
        meeting.findViewById<View>(R.id.memberBackLayout).performClick()
        until { meeting.findViewById<View>(R.id.mainMenuRecyclerView) }
    }

    @Test
    fun settingsOpenInTheMeetingWithTheirPages() {
        val meeting = join()
        openMenu(meeting).findViewById<View>(R.id.windowSettingOption).performClick()
        val tabs = until { meeting.findViewById<ViewGroup>(R.id.ll_navigator)?.takeIf { it.childCount == 4 } }
        assertEquals(listOf("Video", "Audio", "General", "Layout"),
            (0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
        meeting.findViewById<View>(R.id.meeting_menu_close).performClick()
        until { true.takeIf { meeting.findViewById<View>(R.id.ll_navigator) == null } }
    }
}
