/*
 * Tests the meeting screen by joining a real meeting through MeetingSession, which signs in as
 * room-a, registers SIP and starts an instant meeting from home. Every wait goes through until,
 * which runs the main looper and polls until the check returns non-null, so boolean conditions are
 * turned into values with takeIf. What the app sent is read back from the gateway with
 * gatewayMeeting, which authenticates as room-a and fetches the meeting's details as JSON. After
 * each test, end stops the meeting and user levels, since they outlive a test's application. The
 * qualifier gives a 1920 by 1080 dp screen so the panels have real sizes.
 */
package com.fenranor.panther.ui.meeting

import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.fenranor.api.Authenticator
import com.fenranor.api.MeetingAgentCMCC
import com.fenranor.api.dto.MeetingCMCC
import com.fenranor.api.dto.UserCMCC
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.model.meeting.MeetingType
import com.fenranor.panther.ui.home.HomeActivity
import com.fenranor.panther.ui.meeting.localvideo.LocalVideoFragment
import com.fenranor.panther.ui.meeting.MeetingSession.confirmDialog
import com.fenranor.panther.ui.meeting.MeetingSession.join
import com.fenranor.panther.ui.meeting.MeetingSession.menuItem
import com.fenranor.panther.ui.meeting.MeetingSession.openMenu
import com.fenranor.panther.ui.meeting.MeetingSession.qualityRow
import com.fenranor.panther.ui.meeting.MeetingSession.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The meeting screen: status bar, video, menu, view mode, screen share, leaving. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class MeetingScreenTest {

    @After
    fun end() = MeetingSession.end()

    @Test
    fun statusBarShowsTheMeetingNumberAndItsTime() {
        val meeting = join()
        // The meeting number is shown as exactly eight digits.
        assertTrue(meeting.findViewById<TextView>(R.id.meetingIdTextView).text.matches(Regex("\\d{8}")))
        // The pattern only matches during the first minute, so the timer has to appear and tick
        // from zero.
        until { meeting.findViewById<TextView>(R.id.meetingDurationTextView).text.takeIf { it.matches(Regex("00:00:\\d\\d")) } }
    }

    @Test
    fun videoAndLocalVideoRenderTheEngineSurfaces() {
        val meeting = join()
        assertTrue(meeting.findViewById<ViewGroup>(R.id.videoLayout).getChildAt(0) is SurfaceView)
        assertTrue(meeting.findViewById<ViewGroup>(R.id.localVideoContainer).getChildAt(0) is SurfaceView)
        // paused and resumed, as when the panel switches away and back: still one surface
        val local = meeting.supportFragmentManager.fragments.first { it is LocalVideoFragment }
        // Capping the local video fragment at STARTED pauses it, and raising the cap to RESUMED
        // resumes it; commitNow applies each step at once.
        meeting.supportFragmentManager.beginTransaction().setMaxLifecycle(local, Lifecycle.State.STARTED).commitNow()
        meeting.supportFragmentManager.beginTransaction().setMaxLifecycle(local, Lifecycle.State.RESUMED).commitNow()
        // Resuming must not add a second surface beside the first.
        assertEquals(1, meeting.findViewById<ViewGroup>(R.id.localVideoContainer).childCount)
        meeting.findViewById<View>(R.id.videoButtonLayout).performClick()
        assertEquals(View.GONE, meeting.findViewById<View>(R.id.localVideoLayout).visibility)
        // Turning video off hides the local preview and removes its surface.
        assertEquals(0, meeting.findViewById<ViewGroup>(R.id.localVideoContainer).childCount)
    }

    @Test
    fun menuMutesAndUnmutesMicAndCameraAtTheEngine() {
        val meeting = join()
        // These two menu options mute the microphone and the camera.
        openMenu(meeting).findViewById<View>(R.id.windowAudioOption).performClick()
        meeting.findViewById<View>(R.id.windowVideoOption).performClick()
        menuItem(meeting, "媒体质量")
        // the engine sends nothing: no audio rate, no video frame
        until { qualityRow(meeting, R.id.audioSendItemView).takeIf { it[2] == "0kbps" } }
        assertEquals("0x0", qualityRow(meeting, R.id.videoSendItemView)[3])

        // Closing the panel and clicking the same two options again turns them back on.
        meeting.findViewById<View>(R.id.closeButton).performClick()
        openMenu(meeting).findViewById<View>(R.id.windowAudioOption).performClick()
        meeting.findViewById<View>(R.id.windowVideoOption).performClick()
        menuItem(meeting, "媒体质量")
        // With the microphone back on, the audio send rate reaches 32kbps.
        until { qualityRow(meeting, R.id.audioSendItemView).takeIf { it[2] == "32kbps" } }
        assertTrue(qualityRow(meeting, R.id.videoSendItemView)[3] != "0x0")
    }

    @Test
    fun viewModeSwitchesTheLayoutAndPicksAVenue() {
        val meeting = join()
        menuItem(meeting, "视图模式")
        until { meeting.findViewById<View>(R.id.scrollModeButton) }.performClick()
        // Choosing scroll mode shows its tip text.
        assertEquals("轮询：各会场轮流显示在窗口中。", meeting.findViewById<TextView>(R.id.viewModeTip).text)
        // Static windows with the two-window layout.
        meeting.findViewById<View>(R.id.staticWindowButton).performClick()
        meeting.findViewById<View>(R.id.venueLayoutTypeTwo).performClick()
        // the lists as the window lays them out
        val slots = until { meeting.findViewById<ViewGroup>(R.id.venueRecyclerView).takeIf { it.childCount == 2 } }
        val venues = meeting.findViewById<ViewGroup>(R.id.chooseVenueRecyclerView)
        // Widths above zero show both lists were laid out; a missing first venue counts as 0 and
        // fails.
        assertTrue(slots.getChildAt(1).width > 0 && (venues.getChildAt(0)?.width ?: 0) > 0)
        assertEquals(1, (meeting.findViewById<ViewGroup>(R.id.venueAutoFillLayout).getChildAt(0) as TextView).lineCount)
        // the second window gets the first venue of the list
        slots.getChildAt(1).performClick()
        venues.getChildAt(0).performClick()
        meeting.findViewById<View>(R.id.confirmButton).performClick()
        // The panel is closed once the window list is gone.
        until { true.takeIf { meeting.findViewById<View>(R.id.venueRecyclerView) == null } }

        // The restored layout is stored as a JSON string inside the gateway's meeting JSON, so it
        // is parsed a second time below.
        val restore = until { gatewayMeeting()["meeting_screensettingrestore"]?.asString }
        val layout = Gson().fromJson(restore, JsonObject::class.java)
        assertEquals("Two", layout["image_type"].asString)
        assertEquals("static", layout["meeting_screentype"].asString)
        // The window clicked was child 1 of the slot list; the gateway records it as index 2.
        assertEquals(2, layout.getAsJsonArray("choosenDevices")[0].asJsonObject["index"].asInt)

        // scroll: the venues ticked for a window reach the gateway with that window
        menuItem(meeting, "视图模式")
        until { meeting.findViewById<View>(R.id.scrollModeButton) }.performClick()
        // In scroll mode the first window is opened, its first venue ticked and the choice
        // confirmed.
        until { meeting.findViewById<ViewGroup>(R.id.venueRecyclerView).getChildAt(0) }.performClick()
        until { meeting.findViewById<ViewGroup>(R.id.chooseVenueRecyclerView).getChildAt(0) }.performClick()
        meeting.findViewById<View>(R.id.chooseVenueConfirmButton).performClick()
        meeting.findViewById<View>(R.id.confirmButton).performClick()
        // Waiting for "scroll" skips the static layout stored by the first half.
        val scroll = until { gatewayMeeting()["meeting_screensettingrestore"]?.asString?.takeIf { it.contains("scroll") } }
        val window = Gson().fromJson(scroll, JsonObject::class.java).getAsJsonArray("choosenDevices")[0].asJsonObject
        // The ticked venue is room-a's own device.
        assertEquals("room-a", window.getAsJsonArray("indexChoosenItems")[0].asJsonObject["device_id"].asString)
    }

    @Test
    fun screenShareStartsAndStops() {
        val meeting = join()
        menuItem(meeting, "共享屏幕")
        confirmDialog()
        // The share publisher fragment is added once the confirmation is accepted.
        until { meeting.supportFragmentManager.findFragmentByTag(MeetingActivity.KEY_SCREEN_SHARE_PUBLISHER) }
        // the screen capture is granted; the engine takes it and shares
        val request = shadowOf(meeting).nextStartedActivityForResult
        shadowOf(meeting).receiveResult(request.intent, android.app.Activity.RESULT_OK, android.content.Intent())
        until { meeting.findViewById<TextView>(R.id.meetingStatusText)?.text?.takeIf { it == "正在共享屏幕" } }
        val meetingInfo = AppHolder.appInjector!!.meetingInfo
        assertEquals(MeetingType.ScreenShareStarter, meetingInfo.meetingState)

        // the same item, reopened, now stops sharing
        menuItem(meeting, "停止共享")
        confirmDialog()
        // Stopping the share brings back the video layout.
        until { meeting.findViewById<View>(R.id.videoLayout) }
        assertEquals(MeetingType.Video, meetingInfo.meetingState)
    }

    /** The meeting as the gateway stand-in keeps it. */
    private fun gatewayMeeting(meetingId: Long = AppHolder.appInjector!!.meetingInfo.meetingId): JsonObject {
        // The values read after each call rely on its callback having run by the time the call
        // returns.
        var token = ""
        // Signs in to the gateway at localhost as room-a to get an access token.
        Authenticator().apply { initCMCC("localhost", "app", "secret") }.auth("room-a", "room-a-pass") { _, _, data ->
            token = Gson().fromJson(data, UserCMCC.AuthenticateResult::class.java).accessToken
        }
        var detail = ""
        // Asks for the details of the given meeting with that token.
        MeetingAgentCMCC().apply { init("localhost", token) }
            .getDetails(MeetingCMCC.MeetingIdentify().apply { id = meetingId.toString() }) { _, _, data -> detail = data }
        return Gson().fromJson(detail, JsonObject::class.java)
    }

    @Test
    fun leavingTheMeetingReturnsHome() {
        val meeting = join()
        MeetingSession.leave(meeting)
        // Leaving clears the meeting level's injector.
        assertNull(AppHolder.appInjector)
    }

    @Test
    fun theHostEndsTheMeetingForEveryoneFromTheLeaveAlert() {
        val meeting = join()
        openMenu(meeting).findViewById<View>(R.id.meetingLeaveButton).performClick()
        // Polls for the leave alert to show, then takes its centre button.
        val end = until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.alertCenterBtn) }
        assertTrue(end.isShown)
        assertEquals("结束会议", end.text)
        // The meeting id is read before ending, since ending the meeting clears the injector that
        // holds it.
        val id = AppHolder.appInjector!!.meetingInfo.meetingId
        end.performClick()
        // The gateway marks the meeting ended with status "E".
        until { gatewayMeeting(id)["meeting_status"].asString.takeIf { it == "E" } }
        // Ending the meeting for everyone also sends the host back home.
        until { MeetingSession.started(meeting, HomeActivity::class.java) }
    }
}
