/*
 * Joins a meeting through the shared MeetingSession helpers, reads the resolution the
 * media-quality window reports, opens the settings window with its four tabs, picks another
 * resolution and checks that the media-quality window then reports it. Each wait goes through
 * until, whose block gives null while its condition fails, so each step waits for the app's
 * asynchronous updates instead of a fixed delay.
 */
package com.fenranor.panther.ui.meeting

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenranor.panther.R
import com.fenranor.panther.ui.home.SignedIn.tap
import com.fenranor.panther.ui.meeting.MeetingSession.join
import com.fenranor.panther.ui.meeting.MeetingSession.menuItem
import com.fenranor.panther.ui.meeting.MeetingSession.qualityRow
import com.fenranor.panther.ui.meeting.MeetingSession.openMenu
import com.fenranor.panther.ui.meeting.MeetingSession.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The in-meeting settings; the other windows' jobs are in MeetingWindowJobsTest. */
@RunWith(RobolectricTestRunner::class)
class MeetingSettingsTest {

    /**
     * JUnit runs this after every test, also after a failed assertion, so the meeting session is
     * ended either way.
     */
    @After
    fun end() = MeetingSession.end()

    @Test
    fun settingsOpenInTheMeetingWithTheirPagesAndTheQualityShowsTheResolutionSet() {
        val meeting = join()
        menuItem(meeting, "媒体质量") // the video the settings hold: 1920*1080
        // Index 3 of the row holds the resolution, written with an x, while the settings list
        // writes it with a star, as the taps below show.
        until { qualityRow(meeting, R.id.videoSendItemView).takeIf { it[3] == "1920x1080" } }
        meeting.findViewById<View>(R.id.closeButton).performClick()
        openMenu(meeting).findViewById<View>(R.id.windowSettingOption).performClick()
        val tabs = until { meeting.findViewById<ViewGroup>(R.id.ll_navigator)?.takeIf { it.childCount == 4 } }
        assertEquals(listOf("视频", "音频", "通用", "布局"),
            (0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() })
        // Both taps find their view by its text anywhere under the meeting window's decor view, so
        // the choice is reached without knowing its id.
        tap(meeting.window.decorView, "1920*1080") // video: the resolution
        tap(meeting.window.decorView, "1280*720")
        meeting.findViewById<View>(R.id.meeting_menu_close).performClick()
        // true.takeIf gives the non-null value until waits for only once the navigator has left
        // the hierarchy, so the settings are closed before the quality window opens again.
        until { true.takeIf { meeting.findViewById<View>(R.id.ll_navigator) == null } }
        menuItem(meeting, "媒体质量")
        // The same row now reads 1280x720 instead of 1920x1080, which shows the choice made in the
        // settings reached the figures the call reports.
        until { qualityRow(meeting, R.id.videoSendItemView).takeIf { it[3] == "1280x720" } }
    }
}
