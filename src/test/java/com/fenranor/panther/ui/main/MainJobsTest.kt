/*
 * Drives the launcher activity through each of its jobs from a fresh start, checking what the user
 * sees and what reaches the device or the gateway. Each test builds its own MainActivity, then
 * alternates UI actions with waitFor polls that run the main looper until a condition holds. The
 * helpers share that one activity; the page on show is read from the fragment in the content
 * frame. Toasts are read from ToastManager's custom view, so its held toast is cleared before the
 * activity exists.
 */
package com.fenranor.panther.ui.main

import android.content.Intent
import android.os.Looper
import android.os.ServiceManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.maxhub.mau.hal.api.IHALSessionHandler
import com.evrebex.maxhub.mau.hal.api.entity.InputSource
import com.fenranor.panther.R
import com.fenranor.panther.StartApp
import com.fenranor.panther.ui.home.HomeActivity
import com.fenranor.panther.ui.main.login.LoginFragment
import com.fenranor.panther.ui.main.register.RegisterFragment
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.ui.widgets.WebViewWithCustomScrollbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The launcher's jobs, each from the app's start: activation, login, register, find password, privacy, input source. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {

    init { // ToastManager is one object for the process: an earlier test's toast would hold this one's back
        clearToasts()
    }
    /**
     * Property initializers and init blocks run in declaration order, so the toast reset above is
     * done before this activity starts and can show a toast.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Polls up to 400 times with a 25 ms sleep, so about 10 seconds plus the looper work, then
     * fails the test with what as the message.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            StartApp.runStartedServices() // the app's services, as a device runs them
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out: $what")
    }

    /**
     * Null until the activity has added a page to the content frame.
     */
    private fun page(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)
    /**
     * Does not run the looper itself; callers follow it with waitFor, which does.
     */
    private fun click(id: Int) = view<View>(id).performClick()

    /** Signs in as room-a with password on the login page. */
    private fun login(password: String) {
        // The account is always room-a; only the password varies between tests.
        type(R.id.accountEditText, "room-a")
        type(R.id.passwordEditText, password)
        click(R.id.loginButton)
    }
    /**
     * Uses reflection to null ToastManager's private currentToast on the shared ToastManager
     * object.
     */
    private fun clearToasts() =
        ToastManager::class.java.getDeclaredField("currentToast").apply { isAccessible = true }.set(ToastManager, null)
    /**
     * Null when no toast has been shown or the latest one has no toast_text view.
     */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** Skips the activation page the app opens on (its licence server refuses), as a user would. */
    private fun toLogin() {
        waitFor("activation page") { activity.findViewById<View>(R.id.activeIgnoreButton) != null }
        click(R.id.activeIgnoreButton)
        waitFor("login page") { page() is LoginFragment }
    }

    @Test
    fun activationRefusesTheCodeAndTheSkipLeadsToLogin() {
        waitFor("activation page") { activity.findViewById<View>(R.id.activeIgnoreButton) != null }
        // The QR code image is filled in after the page appears, so its drawable is polled for.
        waitFor("qr code") { view<ImageView>(R.id.qrcodeImageView).drawable != null }
        type(R.id.activeCodeEditText, "abcd1234")
        click(R.id.activeConfirmButton)
        // An 8-character code is refused by the page itself before anything is sent.
        waitFor("short code refused") { toast() == "请输入16位激活码" }
        type(R.id.activeCodeEditText, "abcd1234efgh5678")
        // The code is shown one character per cell: the ninth character of "abcd1234efgh5678" is
        // "e", shown here as "E".
        assertEquals("E", view<TextView>(R.id.activeCodeTextNine).text.toString())
        click(R.id.activeConfirmButton)
        // The 16-character code passes the length check and is then refused by the activation
        // step.
        waitFor("code refused") { toast() == activity.getString(R.string.tip_activate_code_error) }
        toLogin()
    }

    @Test
    fun loginWithAnAccountOpensHome() {
        toLogin()
        login("")
        // The empty password is not blocked locally: the refusal is the login reply's message.
        waitFor("empty password refused") { toast() == "登录失败:account or password wrong" }
        login("room-a-pass")
        // Each nextStartedActivity call removes one intent from the queue, so the one matching
        // HomeActivity is kept here rather than read again after the loop.
        var next: Intent? = null
        waitFor("home opens") {
            next = shadowOf(activity).nextStartedActivity
            next?.component?.className == HomeActivity::class.java.name
        }
        // A successful login finishes the launcher as it starts home.
        assertTrue(activity.isFinishing)
        // Home is built from the launcher's own intent, so it gets whatever extras login put on
        // it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(home.isFinishing)
    }

    @Test
    fun registerSendsTheCodeToTheDeviceManagerAndFillsTheLogin() {
        toLogin()
        click(R.id.registerTextView)
        waitFor("register page") { activity.findViewById<View>(R.id.activationCodeEditText) != null }
        type(R.id.activationCodeEditText, "12345")
        // Five digits keep confirm disabled; the sixth enables it.
        assertFalse(view<View>(R.id.confirmButton).isEnabled)
        type(R.id.activationCodeEditText, "123456")
        click(R.id.confirmButton)
        // The progress dialog is shown while the code is checked and hidden on the reply, so its
        // being hidden marks the refusal.
        waitFor("unknown code refused") { ShadowDialog.getLatestDialog()?.isShowing == false } // "registering" shown, then hidden
        // A refused code leaves the user on the register page.
        assertTrue(page() is RegisterFragment)
        type(R.id.activationCodeEditText, "246810") // a code the device manager knows (stubs/resources)
        click(R.id.confirmButton)
        waitFor("back to login") { page() is LoginFragment }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The login page is filled with the account and password the device manager holds for that
        // code.
        assertEquals("13800000002", view<EditText>(R.id.accountEditText).text.toString())
        assertEquals("lilei-pass", view<EditText>(R.id.passwordEditText).text.toString())
    }

    @Test
    fun privacyOpensFromLogin() {
        toLogin()
        click(R.id.privacyTextView)
        waitFor("privacy page") { activity.findViewById<View>(R.id.privacyWebView) != null }
        val web = view<WebViewWithCustomScrollbar>(R.id.privacyWebView).webView
        // Only the end of the URL is checked, so the page's host does not matter here.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("privacypolicy/v1.html"))
        click(R.id.privacyBackButton)
        waitFor("back to login") { page() is LoginFragment }
    }

    @Test
    fun aPasswordFoundWithTheTextedCodeSignsInAfterwards() {
        toLogin()
        click(R.id.forgetTextView)
        waitFor("find password page") { activity.findViewById<View>(R.id.getAuthCodeTextView) != null }
        type(R.id.mobileEditText, "13800000001") // room-a's mobile
        click(R.id.getAuthCodeTextView)
        // The countdown text is set as soon as the click is handled, before the code is sent.
        assertEquals("60秒后重新获取", view<TextView>(R.id.getAuthCodeTextView).text.toString())
        val sms = "verification code for 13800000001: "
        // The texted code is read from the log lines tagged Gateway, the only place the test can
        // see it.
        waitFor("code texted") { ShadowLog.getLogsForTag("Gateway").any { it.msg.startsWith(sms) } }
        // The last matching line is taken, so an earlier code sent to the same number is not used.
        val code = ShadowLog.getLogsForTag("Gateway").last { it.msg.startsWith(sms) }.msg.removePrefix(sms)
        // Picks a code that surely differs from the real one: "000000", or "111111" when the real
        // code is "000000".
        type(R.id.authCodeEditText, if (code == "000000") "111111" else "000000")
        type(R.id.newPasswordEditText, "room-a-new")
        click(R.id.setNewPasswordButton)
        waitFor("wrong code refused") { toast() == "verification code wrong" }
        type(R.id.authCodeEditText, code)
        click(R.id.setNewPasswordButton)
        clearToasts() // the refusal's toast would hold the next ones back for a few seconds
        waitFor("password set") { toast() == activity.getString(R.string.text_update_password_success) }
        click(R.id.passwordBackButton)
        waitFor("back to login") { page() is LoginFragment }
        // The old password must now fail and the new one open home.
        login("room-a-pass")
        waitFor("old password refused") { toast() == "登录失败:account or password wrong" }
        login("room-a-new")
        waitFor("home opens") { shadowOf(activity).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
    }

    @Test
    fun inputSourceChosenSwitchesTheDevice() {
        // The device is the HALService binder stub's apiManager, which the app and the test both
        // reach.
        val device = (ServiceManager.getService("HALService") as IHALSessionHandler.Stub).apiManager
        device.plugInputSource(InputSource("HDMI1", 2, true, true))
        // The first source plugged in is switched to.
        waitFor("HDMI1 selected on plug") { device.currentSourceId == "HDMI1" } // each switch runs on its own thread
        device.plugInputSource(InputSource("HDMI2", 9, true, true))
        // The source list opens by tapping this layout once it is visible.
        waitFor("sources listed") { view<View>(R.id.emptyViewLayout).visibility == View.VISIBLE }
        click(R.id.emptyViewLayout)
        val list = view<RecyclerView>(R.id.recyclerView)
        // One row per plugged source.
        waitFor("rows") { list.childCount == 2 }
        // Plugging HDMI2 switches the device to it as well, so the newest plug is the one on show.
        waitFor("HDMI2 selected on plug") { device.currentSourceId == "HDMI2" }
        // Row 0 is HDMI1, as the check below confirms.
        list.getChildAt(0).performClick()
        waitFor("HDMI1 chosen") { device.currentSourceId == "HDMI1" }
        // a source whose cable is pulled leaves the list
        device.plugInputSource(InputSource("HDMI2", 9, false, false))
        waitFor("HDMI2 gone") { list.childCount == 1 }
        // A switch triggered by the unplug would run on its own thread, so the test waits before
        // checking that none happened.
        Thread.sleep(500) // a switch would run on its own thread by now
        assertEquals("the source on show stays", "HDMI1", device.currentSourceId)
    }
}
