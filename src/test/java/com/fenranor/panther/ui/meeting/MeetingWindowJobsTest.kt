/*
 * Drives the whole app in Robolectric: each test books a meeting at the gateway through the API
 * classes, starts MainActivity, signs in, waits for SIP registration and joins by number, then
 * works one window of the meeting and checks the result twice, in the gateway's copy of the
 * meeting read by gatewayMeeting and in the app's meetingInfo and views. All waiting goes through
 * waitFor, which polls a condition while idling the main looper. The fields agent, meetingId,
 * number and meeting are set by enterMeetingCall and joinMeeting and hold for the rest of a test;
 * leave stops the meeting and the user after each one.
 */
package com.fenranor.panther.ui.meeting

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.fenranor.api.ApiResultCallback
import com.fenranor.api.Authenticator
import com.fenranor.api.Gateway
import com.fenranor.api.MeetingAgentCMCC
import com.fenranor.api.dto.MeetingCMCC
import com.fenranor.api.dto.UserCMCC
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.service.ServiceLauncher
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.ui.home.HomeActivity
import com.fenranor.panther.ui.main.MainActivity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The in-meeting windows' jobs, in a meeting the panel joins from the app's start: it skips the activation (the
 * licence stand-in refuses), signs in as room-a, registers its SIP account and joins its booked meeting by number
 * through the conference's IVR, typing the number on the meeting keyboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class MeetingWindowJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Indexed by digit value, so '7' - '0' = 7 picks numberSeven.
     */
    private val digits = listOf(R.id.numberZero, R.id.numberOne, R.id.numberTwo, R.id.numberThree, R.id.numberFour,
        R.id.numberFive, R.id.numberSix, R.id.numberSeven, R.id.numberEight, R.id.numberNine)
    private lateinit var agent: MeetingAgentCMCC
    private lateinit var meetingId: String
    private lateinit var number: String
    private lateinit var meeting: MeetingActivity

    /**
     * Polls for up to 10 seconds, idling the main looper between checks so posted UI work runs,
     * and sleeping 10 ms so work on other threads can progress; a timeout fails the test through
     * check.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // One more idle runs whatever was posted while the last check turned true.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Drains the queue of started activities until one of the wanted class turns up;
     * nextStartedActivity gives null on an empty queue, which ends the sequence, and intents of
     * other classes are taken off the queue and dropped.
     */
    private fun <T : Activity> started(type: Class<T>): T {
        var found: android.content.Intent? = null
        waitFor {
            found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            found != null
        }
        // The activity is built from the captured intent, so its extras reach it, and setup takes
        // it through create, start and resume.
        return Robolectric.buildActivity(type, found).setup().get()
    }

    /**
     * '#' presses the hash key and any other character is used as a digit index, so a character
     * that is neither a digit nor '#' throws instead of pressing a key.
     */
    private fun type(activity: Activity, keys: String) = keys.forEach {
        activity.findViewById<View>(if (it == '#') R.id.keyHash else digits[it - '0']).performClick()
    }

    /**
     * Reads the meeting as the gateway holds it, not as the app does, so tests can see that an
     * action in the app reached the server.
     */
    private fun gatewayMeeting() = Gson().fromJson(answer { agent.getDetails(MeetingCMCC.MeetingIdentify().apply { id = meetingId }, it) },
        MeetingCMCC.GetMeetingInfoResult::class.java)

    /**
     * The result is only filled in if the callback runs before call returns; an API that answered
     * later would leave this returning an empty string.
     */
    private fun answer(call: (ApiResultCallback) -> Unit): String {
        var data = ""
        call(ApiResultCallback { _, _, d -> data = d })
        return data
    }

    /** Books room-a's meeting with Han Meimei and Zhang Wei, starts the app and brings the panel into the meeting's call. */
    private fun enterMeetingCall(): MeetingActivity {
        // The account signed in here is the same one the panel signs in with below, so the meeting
        // it books is the panel's own.
        val auth = Authenticator().apply { initCMCC("localhost", "app", "secret") }
        val token = Gson().fromJson(answer { auth.auth("room-a", "room-a-pass", it) }, UserCMCC.AuthenticateResult::class.java).accessToken
        agent = MeetingAgentCMCC().apply { init("localhost", token) }
        // The answer's data is taken as the meeting id itself; a test later parses it with toLong.
        meetingId = answer { agent.create(MeetingCMCC.CreatePublicMeetingDto().apply {
            // The duration is in seconds: 1800 shows as 0h30m in the extend window.
            theme = "Weekly"; mode = "HD"; duration = 1800; startTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            // Two invited attendees, so with the panel the meeting counts three members.
            attendee = listOf("13800000003", "13800000004").map { m -> MeetingCMCC.JoinUserDto().apply { mobile = m } }
        }, it) }
        // The meeting number the IVR asks for, which differs from the id used for the API calls.
        number = gatewayMeeting().meetingNo
        // The SIP account is stored before MainActivity is built, so it is in place when start-up
        // registers with it.
        PantherSettings(app).apply { sipUrl = "sip:13800000001@localhost"; sipServer = "localhost"; sipAccount = "13800000001"; sipPassword = "pw" }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.findViewById<View>(R.id.activeIgnoreButton) != null }
        main.findViewById<View>(R.id.activeIgnoreButton).performClick()
        waitFor { main.findViewById<View>(R.id.loginButton) != null }
        main.findViewById<EditText>(R.id.accountEditText).setText("room-a")
        main.findViewById<EditText>(R.id.passwordEditText).setText("room-a-pass")
        main.findViewById<View>(R.id.loginButton).performClick()
        val home = started(HomeActivity::class.java)
        // Registration is only observed through its log line, so this waits on the captured log.
        waitFor { ShadowLog.getLogs().any { it.msg.contains("onRegisterState registered: true") } }
        home.findViewById<View>(R.id.id_home_menu_join_meeting).performClick()
        waitFor { home.findViewById<View>(R.id.confirmButton) != null }
        // The number is typed on the home page's keypad here; the meeting keyboard takes it again
        // in joinMeeting or the tests.
        number.forEach { home.findViewById<View>(digits[it - '0']).performClick() }
        home.findViewById<View>(R.id.confirmButton).performClick()
        // The call's window is the MeetingActivity started by the confirm.
        return started(MeetingActivity::class.java)
    }

    private fun joinMeeting() {
        meeting = enterMeetingCall()
        // The hash ends the number for the IVR.
        type(meeting, "$number#")
        // The menu only appears once joined, and the members list must be loaded before tests read
        // it.
        waitFor { AppHolder.appInjector!!.meetingInfo.members.isNotEmpty() && meeting.findViewById<View>(R.id.mainMenuRecyclerView) != null }
    }

    /** Opens the meeting menu's item of that name. */
    /** The members of these mobiles dial in; the members window opens once the app lists them as joined with the panel. */
    private fun membersJoin(vararg mobiles: String) {
        // The gateway is told these mobiles dialled in to the meeting of this number.
        mobiles.forEach { Gateway.get().joined(number, it) }
        // State "1" marks a joined member; the panel counts too, so one mobile waits for 2 joined
        // members.
        waitFor { AppHolder.appInjector!!.meetingInfo.members.count { it.state == "1" } == mobiles.size + 1 }
        openMenuItem("成员")
    }

    /**
     * Only rows the menu has laid out as children are searched; first throws when none has the
     * exact name.
     */
    private fun openMenuItem(name: String) {
        val menu = meeting.findViewById<ViewGroup>(R.id.mainMenuRecyclerView)
        (0 until menu.childCount).map { menu.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.menuItemNameTextView).text == name }
            .findViewById<View>(R.id.menuItemLayout).performClick()
        // Runs the window change the click posts before the caller looks at it.
        ShadowLooper.idleMainLooper()
    }

    private fun text(id: Int) = meeting.findViewById<TextView>(id).text.toString()

    /**
     * Only rows the list has laid out are returned, not every member in the adapter.
     */
    private fun memberRows(): List<View> = meeting.findViewById<ViewGroup>(R.id.memberRecyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.memberNickname).text.toString()

    /** Opens the more popup of the member named who. */
    private fun memberMore(who: String): View {
        // Waits for the row first, since the list fills in asynchronously.
        waitFor { memberRows().any { name(it) == who } }
        memberRows().first { name(it) == who }.findViewById<View>(R.id.itemMoreImageView).performClick()
        // The popup opened by the click is the latest one; !! fails the test if none opened.
        return shadowOf(app).latestPopupWindow!!.contentView
    }

    /** The actions a member's more popup shows. */
    private fun actions(popup: View) = listOf(R.id.setMuteBtn, R.id.setHostBtn, R.id.removeParticipantBtn, R.id.setAttendBtn,
        R.id.setRollCallBtn, R.id.reinviteBtn).filter { popup.findViewById<View>(it).visibility == View.VISIBLE }

    /**
     * Dismissing a popup left open first, then stopping meeting and user, and idling last runs the
     * work those stops post before the next test starts.
     */
    @After
    fun leave() {
        shadowOf(app).latestPopupWindow?.dismiss()
        ServiceLauncher.stopMeeting(0, null)
        ServiceLauncher.stopUser(0, null)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun keysSendDtmfToTheCallAndTheIvrJoinsOnlyAnOpenMeeting() {
        meeting = enterMeetingCall()
        val info = AppHolder.appInjector!!.meetingInfo
        assertNotNull(meeting.findViewById(R.id.keyboardInputEditText))

        // a number of no open meeting: the IVR keeps the call waiting and the keyboard stays
        type(meeting, "99999999#")
        assertEquals("", info.confId)
        assertNotNull(meeting.findViewById(R.id.keyboardInputEditText))

        type(meeting, "$number#")
        // Three members: the panel and the two booked attendees.
        waitFor { info.members.size == 3 }
        assertEquals(number, info.confId)
        // The conference id is the typed number while meetingId is the booked id, both as the
        // gateway gave them.
        assertEquals(meetingId.toLong(), info.meetingId)
        assertTrue(info.isSelfHost)
        // The keyboard goes once the meeting is joined.
        assertEquals(null, meeting.findViewById(R.id.keyboardInputEditText))
    }

    @Test
    fun membersWindowListsHostThenJoinedThenWaitingAndMutingAMemberChangesTheList() {
        joinMeeting()
        membersJoin("13800000004") // Zhang Wei dials in to the conference
        // Host first, then joined members, then those still being called, whatever the booking
        // order.
        assertEquals(listOf("Meeting Room A(我)", "Zhang Wei", "Han Meimei"), memberRows().map(::name))
        // 2/3 means two of the three members have joined.
        assertEquals("成员 2/3", text(R.id.memberSize))

        val popup = memberMore("Zhang Wei")
        // A joined member's popup shows every action but reinvite.
        assertEquals(listOf(R.id.setMuteBtn, R.id.setHostBtn, R.id.removeParticipantBtn, R.id.setAttendBtn, R.id.setRollCallBtn), actions(popup))
        assertEquals("静音", popup.findViewById<TextView>(R.id.setMuteBtn).text)
        popup.findViewById<View>(R.id.setMuteBtn).performClick()

        // Mute is checked first at the gateway, then in the row's microphone icon.
        waitFor { !gatewayMeeting().memberList.first { it.name == "Zhang Wei" }.voice }
        waitFor { shadowOf(memberRows().first { name(it) == "Zhang Wei" }.findViewById<ImageView>(R.id.memberAudioState).drawable)
            .createdFromResId == R.drawable.list_icon_no_micphonr_y }

        // a member still called can only be called again
        assertEquals(listOf(R.id.reinviteBtn), actions(memberMore("Han Meimei")))
        // Dismissed before the next button, so a later memberMore reads a fresh popup.
        shadowOf(app).latestPopupWindow!!.dismiss()
        // the gateway calls everyone again and Han Meimei answers
        meeting.findViewById<View>(R.id.reinviteAllLayout).performClick()
        // With all three joined the count drops the slash and total: 成员 3.
        waitFor { text(R.id.memberSize) == "成员 3" }
    }

    @Test
    fun theHostCallsOnAMemberAndCancelsTheRollCall() {
        joinMeeting()
        membersJoin("13800000004")
        // Each call clicks the member's more button again and reads the new popup's button, so the
        // label reflects the current state.
        fun rollCall(): TextView = memberMore("Zhang Wei").findViewById(R.id.setRollCallBtn)
        assertEquals("点名", rollCall().text)
        rollCall().performClick()
        // The flag is seen first at the gateway, then in the app's member list, then in the
        // bubble.
        waitFor { gatewayMeeting().memberList.first { it.name == "Zhang Wei" }.rollCall }
        shadowOf(app).latestPopupWindow!!.dismiss()
        waitFor { AppHolder.appInjector!!.meetingInfo.members.first { it.name == "Zhang Wei" }.isRollCall }
        // the hands-up bubble names the member whose flag is up, and goes when none is
        waitFor { meeting.findViewById<TextView>(R.id.bubbleText)?.text == meeting.getString(R.string.hands_up_one, "Zhang Wei") }
        // The same button now cancels the roll call.
        assertEquals("取消点名", rollCall().text)
        rollCall().performClick()
        waitFor { !gatewayMeeting().memberList.first { it.name == "Zhang Wei" }.rollCall }
        waitFor { meeting.findViewById<View>(R.id.bubbleText) == null }
    }

    @Test
    fun theHostRemovesAMemberAndHandsTheHostToAnother() {
        joinMeeting()
        membersJoin("13800000003", "13800000004")
        memberMore("Zhang Wei").findViewById<View>(R.id.removeParticipantBtn).performClick()
        waitFor { gatewayMeeting().memberList.none { it.name == "Zhang Wei" } }
        // Two of two joined, so the count again shows no slash.
        waitFor { text(R.id.memberSize) == "成员 2" }

        shadowOf(app).latestPopupWindow!!.dismiss()
        memberMore("Han Meimei").findViewById<View>(R.id.setHostBtn).performClick()
        waitFor { !AppHolder.appInjector!!.meetingInfo.isSelfHost }
        // The gateway names the host by device id, so the new host's device id must match it.
        assertEquals(gatewayMeeting().memberList.first { it.name == "Han Meimei" }.deviceId, gatewayMeeting().hostId)
    }

    @Test
    fun theHostRecordsTheMeetingAndStopsOnlyAfterConfirming() {
        joinMeeting()
        openMenuItem("开始录制")
        waitFor { gatewayMeeting().record }
        waitFor { meeting.findViewById<View>(R.id.cloudRecordingStateLayout).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.record_status_recording),
            (meeting.findViewById<ViewGroup>(R.id.cloudRecordingStateLayout).getChildAt(0) as TextView).text)

        MeetingSession.menuItem(meeting, "停止录制")
        // Stopping waits for the confirm dialog; until then the gateway still records.
        assertTrue(gatewayMeeting().record)
        MeetingSession.confirmDialog()
        waitFor { !gatewayMeeting().record }
        waitFor { meeting.findViewById<View>(R.id.cloudRecordingStateLayout).visibility == View.GONE }
    }

    @Test
    fun lockingAndMutingAllReachTheGatewayAndShow() {
        joinMeeting()
        openMenuItem("成员")
        meeting.findViewById<View>(R.id.muteAllLayout).performClick()
        waitFor { gatewayMeeting().mute }
        meeting.findViewById<View>(R.id.memberWindowMoreLayout).performClick()
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(R.id.lockMeetingLayout).performClick()

        // The lock is waited on in the app, then checked at the gateway and in the lock icon.
        waitFor { AppHolder.appInjector!!.meetingInfo.isMeetingLocked }
        assertTrue(gatewayMeeting().lock)
        assertEquals(View.VISIBLE, meeting.findViewById<View>(R.id.meetingLockedImageView).visibility)
        // The mute-all button's background shows mute-all is on.
        assertEquals(R.drawable.meeting_all_mutemic_icon,
            shadowOf(meeting.findViewById<ImageView>(R.id.muteAllImageView).background).createdFromResId)
    }

    @Test
    fun addingMeetingTimeProlongsTheMeetingAtTheGateway() {
        joinMeeting()
        openMenuItem("延长会议")
        // The booked 1800 seconds; minutes are padded to two places with a space.
        assertEquals(" 0h30m", text(R.id.meetingDurationTextVew))
        // Progress 2 adds 1800 seconds: the duration goes from 1800 to 3600, shown as 1h 0m.
        meeting.findViewById<SeekBar>(R.id.addMeetingTimeSeekBar).progress = 2
        meeting.findViewById<View>(R.id.confirmButton).performClick()

        waitFor { text(R.id.meetingDurationTextVew) == " 1h 0m" }
        assertEquals(3600, gatewayMeeting().duration)
    }

    @Test
    fun mediaQualityShowsTheCallsFigures() {
        joinMeeting()
        openMenuItem("媒体质量")
        val audioSend = meeting.findViewById<View>(R.id.audioSendItemView)
        val videoSend = meeting.findViewById<View>(R.id.videoSendItemView)
        // Audio sent: codec opus at 32kbps in columns two and three.
        assertEquals(listOf("opus", "32kbps"), listOf(R.id.itemTwoTextView, R.id.itemThreeTextView)
            .map { audioSend.findViewById<TextView>(it).text.toString() })
        assertEquals("H264", videoSend.findViewById<TextView>(R.id.itemTwoTextView).text.toString())
        // each figure has the room its text takes
        waitFor { videoSend.width > 0 }
        // Each checked column must be at least as wide as its text measures, so no figure is cut
        // off; column three is not checked.
        listOf(R.id.itemOneTextView, R.id.itemTwoTextView, R.id.itemFourTextView).map { videoSend.findViewById<TextView>(it) }
            .forEach { assertTrue(it.text.toString(), it.width >= it.paint.measureText(it.text.toString())) }
    }

    @Test
    fun aContactInvitedDuringTheMeetingJoinsIt() {
        joinMeeting()
        openMenuItem("呼叫")
        val panel = meeting.findViewById<ViewGroup>(R.id.flFavoriteFragmentTopContainer)
        // findViewsWithText collects views whose text contains the given text; the first found is
        // taken and its parent is the clickable row.
        fun row(text: String): View {
            val found = ArrayList<View>()
            waitFor { panel.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
            return found.first().parent as View
        }
        // Opens the organisation and then its department to reach the contact.
        listOf("Demo Enterprise", "Management").forEach { row(it).performClick() }
        (row("Li Lei").parent as View).findViewById<View>(R.id.tv_btn_action).performClick()

        val info = AppHolder.appInjector!!.meetingInfo
        // The invited contact counts as joined once its state is "1".
        waitFor { info.members.any { it.name == "Li Lei" && it.state == "1" } }
        // Four members: the panel, the two booked attendees and the invited contact.
        assertEquals("4", text(R.id.meetingMemberTextView))

        // a number typed in the page's field finds Wang Fang, who is called in
        val number = meeting.findViewById<EditText>(R.id.contactsInputCodeEditText)
        // The number field must be shown and laid out, not just present in the hierarchy.
        assertTrue(number.isShown && number.width > 0)
        number.setText("13800000005")
        meeting.findViewById<View>(R.id.searchButton).performClick()
        val found = ArrayList<View>()
        // The search answers in a popup; the wait lasts until it shows the found contact.
        waitFor { shadowOf(app).latestPopupWindow?.contentView?.findViewsWithText(found, "Wang Fang", View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(R.id.ll_root).performClick()
        waitFor { info.members.any { it.name == "Wang Fang" && it.state == "1" } }
    }

    @Test
    fun meetingControlShowsTheControlQrCode() {
        joinMeeting()
        openMenuItem("会议控制")
        // The QR code is drawn asynchronously, so this waits until the image has a drawable.
        waitFor { meeting.findViewById<ImageView>(R.id.qrcodeImageView).drawable != null }
    }
}
