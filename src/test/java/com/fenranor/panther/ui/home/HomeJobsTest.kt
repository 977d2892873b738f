package com.fenranor.panther.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.fenranor.panther.R
import com.fenranor.panther.ui.main.MainActivity
import com.fenranor.panther.ui.main.login.LoginFragment
import com.fenranor.panther.ui.meeting.MeetingActivity
import com.fenranor.panther.ui.meeting.MeetingSession
import com.fenranor.panther.ui.widgets.ToastManager
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import android.view.WindowManagerGlobal
import com.tencent.bugly.nativecrashreport2.ShadowEngine
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import com.fenranor.panther.ui.home.sipinit.SipInitFragment
import com.fenranor.panther.ui.home.homemenu.HomeMenuFragment
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen's jobs, each from the app's start through sign-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    init {
        ToastManager::class.java.getDeclaredField("currentToast").apply { isAccessible = true }.set(ToastManager, null)
    }

    private lateinit var home: HomeActivity

    /** A meeting a test opened ends with it. */
    @After
    fun end() = MeetingSession.end()

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out: $what")
    }

    private fun <T : View> view(id: Int): T = home.findViewById(id)
    private fun click(id: Int) = view<View>(id).performClick()
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.toast_text)?.text?.toString()
    private fun page(): Fragment? = home.supportFragmentManager.findFragmentById(R.id.container)

    /** Starts the app, skips activation, signs in and opens home, as a user would. */
    private fun signIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("activation page") { main.findViewById<View>(R.id.activeIgnoreButton) != null }
        main.findViewById<View>(R.id.activeIgnoreButton).performClick()
        waitFor("login page") { main.supportFragmentManager.findFragmentById(R.id.content_frame) is LoginFragment }
        main.findViewById<EditText>(R.id.accountEditText).setText("room-a")
        main.findViewById<EditText>(R.id.passwordEditText).setText("room-a-pass")
        main.findViewById<View>(R.id.loginButton).performClick()
        var next: Intent? = null
        waitFor("home opens") {
            next = shadowOf(main).nextStartedActivity
            next?.component?.className == HomeActivity::class.java.name
        }
        home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The SIP set-up page a new user meets first: registers an account at server. */
    private fun registerSip(server: String) {
        waitFor("sip set-up page") { page() is SipInitFragment }
        home.findViewById<EditText>(R.id.sipUrlEditText).setText("1001")
        home.findViewById<EditText>(R.id.sipServerEditText).setText(server)
        home.findViewById<EditText>(R.id.sipProxyEditText).setText(server)
        home.findViewById<EditText>(R.id.sipAccountEditText).setText("1001")
        home.findViewById<EditText>(R.id.sipPasswordEditText).setText("p-1001")
        click(R.id.sipRegisterButton)
    }

    private fun toMenu() {
        signIn()
        registerSip("localhost")
        waitFor("home menu " + page()) { home.findViewById<View>(R.id.id_home_menu_join_meeting) != null }
    }

    @Test
    fun sipSetUpRegistersTheAccountAndRefusesAnUnknownServer() {
        signIn()
        registerSip("sip.example.invalid")
        waitFor("refused") { toast() == "注册SIP服务器失败" }
        assertTrue(page() is SipInitFragment)
        registerSip("localhost")
        waitFor("home menu") { page() is HomeMenuFragment }
    }

    private fun startedActivity(): String? =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    @Test
    fun joinByNumberOpensTheMeetingAndAnEmptyNumberIsRefused() {
        toMenu()
        click(R.id.id_home_menu_join_meeting)
        waitFor("join page") { home.findViewById<View>(R.id.numberInputView) != null }
        assertFalse(view<View>(R.id.confirmButton).isEnabled)
        listOf(R.id.numberOne, R.id.numberTwo, R.id.numberThree, R.id.numberFour).forEach { click(it) }
        click(R.id.confirmButton)
        var started: String? = null
        waitFor("meeting opens") { started = started ?: startedActivity(); started == MeetingActivity::class.java.name }
    }

    /** The floating window's button of id, while the window shows. */
    private fun floating(id: Int): View? = WindowManagerGlobal.getInstance().viewRootNames
        .mapNotNull { WindowManagerGlobal.getInstance().getRootView(it)?.findViewById<View>(id) }.firstOrNull()

    @Test
    fun anIncomingCallShowsTheFloatingWindowAndIsDeclinedOrAnswered() {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true) // the panel grants the app overlays
        toMenu()
        assertTrue(ShadowEngine.ring("20000001"))
        waitFor("ringing") { floating(R.id.rejectButton) != null }
        floating(R.id.rejectButton)!!.performClick()
        waitFor("declined") { floating(R.id.rejectButton) == null }
        assertTrue(ShadowEngine.ring("20000002"))
        waitFor("ringing again") { floating(R.id.acceptButton) != null }
        floating(R.id.acceptButton)!!.performClick()
        var started: String? = null
        waitFor("meeting opens") { started = started ?: startedActivity(); started == MeetingActivity::class.java.name }
        assertTrue(floating(R.id.acceptButton) == null)
    }

    /** A shown view (in any window) whose text is text. */
    private fun shown(text: String): View? = WindowManagerGlobal.getInstance().viewRootNames
        .mapNotNull { WindowManagerGlobal.getInstance().getRootView(it) }
        .flatMap { root -> ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) } }
        .firstOrNull { it.isShown }

    @Test
    fun aContactIsFoundBySearchAndTheTreeShowsTheAddressBook() {
        toMenu()
        click(R.id.id_home_menu_call)
        waitFor("call page") { home.findViewById<View>(R.id.contactsInputCodeEditText) != null }
        waitFor("address book tree") { shown("Demo Enterprise") != null }
        view<EditText>(R.id.contactsInputCodeEditText).setText("Li Lei")
        click(R.id.searchButton)
        waitFor("found") { shown("Li Lei") != null }
    }

    /** Opens the tree row of text by its expand button. */
    private fun expand(text: String) {
        var v: View? = shown(text)
        while (v != null && v.findViewById<View>(R.id.fl_expand) == null) v = v.parent as? View
        v!!.findViewById<View>(R.id.fl_expand).performClick()
    }

    @Test
    fun theContactTreeOpensDepartmentDownToItsUsers() {
        toMenu()
        click(R.id.id_home_menu_call)
        waitFor("address book tree") { shown("Demo Enterprise") != null }
        expand("Demo Enterprise")
        waitFor("departments") { shown("Management") != null }
        expand("Management")
        val tree = view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_contacts_list)
        waitFor("users listed under Management") { tree.adapter!!.itemCount == 5 }
        tree.scrollToPosition(3)
        waitFor("Li Lei shown") { shown("Li Lei") != null }
    }
}
