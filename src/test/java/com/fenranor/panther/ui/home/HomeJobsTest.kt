/*
 * Drives the home screen under Robolectric, from a signed-in HomeActivity through its jobs, by
 * clicking views by id. Private helpers search every window that WindowManagerGlobal holds, so
 * overlays and rows in other windows are found as well as the activity's own views. Asynchronous
 * results are awaited with SignedIn.waitFor, or by running the main looper on with settle. The
 * After method ends any meeting a test opened, so the next test starts without one.
 */
package com.fenranor.panther.ui.home

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.ui.home.SignedIn.registerSip
import com.fenranor.panther.ui.home.SignedIn.shown
import com.fenranor.panther.ui.home.SignedIn.toast
import com.fenranor.panther.ui.home.SignedIn.waitFor
import com.fenranor.panther.ui.meeting.MeetingActivity
import com.fenranor.panther.ui.meeting.MeetingSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.robolectric.annotation.Config
import android.view.WindowManagerGlobal
import com.tencent.bugly.nativecrashreport2.ShadowEngine
import org.junit.Assert.assertTrue
import com.fenranor.panther.ui.home.sipinit.SipInitFragment
import com.fenranor.panther.ui.home.homemenu.HomeMenuFragment
import com.fenranor.panther.ui.main.inputsource.InputSourceFragment
import org.junit.After
import org.junit.Assert.assertSame
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen's jobs, each from the app's start through sign-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * Set at the start of each test. view and click read it, so calling them before it is set
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var home: HomeActivity

    /** A meeting a test opened ends with it. */
    @After
    fun end() = MeetingSession.end()

    /**
     * T is whatever the caller names, so asking for the wrong view type fails with
     * ClassCastException where the result is used.
     */
    private fun <T : View> view(id: Int): T = home.findViewById(id)
    private fun click(id: Int) = view<View>(id).performClick()

    @Test
    fun sipSetUpRegistersTheAccountAndRefusesAnUnknownServer() {
        home = SignedIn.signIn()
        // The first server must be refused with the failure toast while the SIP set-up page stays.
        // The second then succeeds on the same page and the home menu replaces it, so a refusal
        // leaves room for a retry.
        registerSip(home, "sip.example.invalid")
        waitFor("refused") { toast() == "注册SIP服务器失败" }
        assertTrue(home.shown() is SipInitFragment)
        registerSip(home, "localhost")
        waitFor("home menu") { home.shown() is HomeMenuFragment }
    }

    /** Runs the main thread on past the back button's 100 ms refresh. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * Setting the shadow's active network alone changes nothing the app hears; the broadcast makes
     * it look again. null means no active network.
     */
    private fun network(info: NetworkInfo?) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    @Test
    fun theHomeMenuIsTheRootItsBannerShowsOfflineAndAPageLeadsBackToIt() {
        home = SignedIn.home()
        settle()
        // The panel is kept so the test can check that going back leaves the same fragment
        // instance in sub_container, not a new one.
        val panel = home.supportFragmentManager.findFragmentById(R.id.sub_container)
        assertTrue(panel is InputSourceFragment)
        assertEquals(View.GONE, view<View>(R.id.home_menu_back).visibility)
        // Back on the menu itself keeps the menu shown: it is the root, and the back button stays
        // hidden there.
        home.onBackPressed()
        settle()
        assertTrue(home.shown() is HomeMenuFragment)
        assertSame(panel, home.supportFragmentManager.findFragmentById(R.id.sub_container))

        // Losing the network must show the banner, and a connected Ethernet network must hide it
        // again.
        network(null)
        waitFor("no-network banner") { view<View>(R.id.netUnavailableLayout).visibility == View.VISIBLE }
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET,
            0, true, NetworkInfo.State.CONNECTED))
        waitFor("banner gone") { view<View>(R.id.netUnavailableLayout).visibility == View.GONE }

        // Any page opened from the menu shows the back button. Tapping it returns to the menu and
        // hides the button again.
        click(R.id.id_home_menu_join_meeting)
        settle()
        assertEquals(View.VISIBLE, view<View>(R.id.home_menu_back).visibility)
        click(R.id.home_menu_back)
        settle()
        assertTrue(home.shown() is HomeMenuFragment)
        assertEquals(View.GONE, view<View>(R.id.home_menu_back).visibility)
    }

    /**
     * Reads and removes the next recorded activity start, so each call sees a later one. It is
     * null when none is left.
     */
    private fun startedActivity(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    @Config(qualifiers = "w1280dp-h720dp") // the panel's size, where the keypad takes the width its keys need
    fun joinByNumberOpensTheMeetingAndAnEmptyNumberIsRefused() {
        home = SignedIn.home()
        click(R.id.id_home_menu_join_meeting)
        // numberInputView exists only once the join page is attached, so its presence marks the
        // page.
        waitFor("join page") { home.findViewById<View>(R.id.numberInputView) != null }
        // With no number typed, confirm is disabled: this is the refusal the test name means.
        assertFalse(view<View>(R.id.confirmButton).isEnabled)
        listOf(R.id.numberOne, R.id.numberTwo, R.id.numberThree, R.id.numberFour).forEach { click(it) }
        // the number typed reads on the light page and each key on its key (3:1 or more); DEL shows whole
        val page = home.theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground, androidx.appcompat.R.attr.colorButtonNormal))
        // calculateContrast gives the WCAG ratio, from 1 to 21.
        assertTrue(ColorUtils.calculateContrast(view<TextView>(R.id.inputCodeEditText).currentTextColor, page.getColor(0, 0)) >= 3)
        for (key in listOf(R.id.numberZero, R.id.numberNine, R.id.clearNumber, R.id.deleteNumber)) {
            assertTrue(ColorUtils.calculateContrast(view<TextView>(key).currentTextColor, page.getColor(1, 0)) >= 3)
        }
        settle()
        val del = view<TextView>(R.id.deleteNumber)
        // DEL must fit the key's inner width, its width less both paddings, measured after settle
        // has laid the key out.
        assertTrue(del.paint.measureText("DEL") <= del.width - del.totalPaddingLeft - del.totalPaddingRight)
        click(R.id.cameraCheckLayout) // the camera unticked: the meeting starts with it off, the microphone on
        click(R.id.confirmButton)
        var started: String? = null
        // The first start read is kept, so MeetingActivity must be the first activity started
        // after confirm, or the wait times out.
        waitFor("meeting opens") { started = started ?: startedActivity(); started == MeetingActivity::class.java.name }
        // The injected meeting config must reflect the unticked camera: local video off and audio
        // on.
        val toggles = AppHolder.appInjector!!.meetingInfo.config
        assertFalse(toggles.isLocalVideoEnabled)
        assertTrue(toggles.isAudioEnabled)
    }

    @Test
    fun theJoinPageListsTheMeetingsJoinedNewestFirstAndPickingOneJoinsIt() {
        // the panel's SIP account is room-a's number: the conference knows it as room-a joining
        home = MeetingSession.signIn("13800000001")
        // Joined and left in order, First then Second, so a newest-first history lists Second at
        // position 0.
        for (theme in listOf("First", "Second")) {
            MeetingSession.leave(MeetingSession.join(home, theme))
            click(R.id.home_menu_back) // from the meeting's page back to the menu
        }
        click(R.id.id_home_menu_join_meeting)
        val list = MeetingSession.until { home.findViewById<RecyclerView>(R.id.historyRecordRv) }
        // Both rows must be bound before their titles are read by child positions 0 and 1.
        waitFor("history") { list.childCount == 2 }
        assertEquals(listOf("Second", "First"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.meetingTitleTextView).text.toString() })
        // Row 1 is the older meeting, First, and clicking it must join that meeting.
        list.getChildAt(1).findViewById<View>(R.id.itemHistoryRecordRootView).performClick()
        waitFor("meeting opens") { MeetingSession.started(home, MeetingActivity::class.java) != null }
    }

    /** The floating window's button of id, while the window shows. */
    private fun floating(id: Int): View? = WindowManagerGlobal.getInstance().viewRootNames
        .mapNotNull { WindowManagerGlobal.getInstance().getRootView(it)?.findViewById<View>(id) }.firstOrNull()

    @Test
    fun anIncomingCallShowsTheFloatingWindowAndIsDeclinedOrAnswered() {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true) // the panel grants the app overlays
        home = SignedIn.home()
        assertTrue(ShadowEngine.ring("20000001"))
        // The ringing window lives outside the activity, so its buttons are found only through the
        // floating helper.
        waitFor("ringing") { floating(R.id.rejectButton) != null }
        assertEquals("20000001", (floating(R.id.callerNameTextView) as TextView).text.toString()) // the number that rings
        floating(R.id.rejectButton)!!.performClick()
        // The window must close once the call is declined, before the second ring.
        waitFor("declined") { floating(R.id.rejectButton) == null }
        assertTrue(ShadowEngine.ring("20000002"))
        waitFor("ringing again") { floating(R.id.acceptButton) != null }
        floating(R.id.acceptButton)!!.performClick()
        var started: String? = null
        // Same pattern as joining by number: the first activity started after answering must be
        // the meeting.
        waitFor("meeting opens") { started = started ?: startedActivity(); started == MeetingActivity::class.java.name }
        // Answering both opens the meeting and closes the floating window.
        assertTrue(floating(R.id.acceptButton) == null)
    }

    /** A shown view (in any window) whose text is text. */
    private fun shown(text: String): View? = WindowManagerGlobal.getInstance().viewRootNames
        .mapNotNull { WindowManagerGlobal.getInstance().getRootView(it) }
        .flatMap { root -> ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) } }
        .firstOrNull { it.isShown }

    @Test
    fun aContactIsFoundBySearchAndTheTreeShowsTheAddressBook() {
        home = SignedIn.home()
        click(R.id.id_home_menu_call)
        waitFor("call page") { home.findViewById<View>(R.id.contactsInputCodeEditText) != null }
        // The tree's root entry must show before the search, so the search runs on a loaded
        // address book.
        waitFor("address book tree") { shown("Demo Enterprise") != null }
        view<EditText>(R.id.contactsInputCodeEditText).setText("Li Lei")
        click(R.id.searchButton)
        waitFor("found") { shown("Li Lei") != null }
    }

    /** Opens the tree row of text by its expand button. */
    private fun expand(text: String) {
        // Starts from the shown view carrying the text. If nothing shows it, v is null and the !!
        // below throws.
        var v: View? = shown(text)
        // Climbs through the parents until one holds an fl_expand button, which is the tree row.
        // No such parent leaves v null.
        while (v != null && v.findViewById<View>(R.id.fl_expand) == null) v = v.parent as? View
        v!!.findViewById<View>(R.id.fl_expand).performClick()
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp") // a panel's screen: the whole tree shows
    fun theContactTreeOpensDepartmentsDownToEveryUser() {
        home = SignedIn.home()
        click(R.id.id_home_menu_call)
        waitFor("address book tree") { shown("Demo Enterprise") != null }
        expand("Demo Enterprise")
        waitFor("departments") { shown("Management") != null }
        expand("Management")
        val tree = view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_contacts_list)
        // The adapter's whole item count, rows above Management included, must reach 5 once
        // Management is open.
        waitFor("users listed under Management") { tree.adapter!!.itemCount == 5 }
        expand("Engineering")
        waitFor("Platform") { shown("Platform") != null }
        expand("Platform")
        // Reads gateway.json from the test classpath. Every entry in its users array must show
        // once the departments on the way are open.
        val data = Gson().fromJson(javaClass.getResource("/gateway.json")!!.readText(), JsonObject::class.java)
        for (user in data.getAsJsonArray("users")) {
            val name = user.asJsonObject["name"].asString
            waitFor("$name shown") { shown(name) != null }
        }
    }
}
