package com.fenranor.panther.ui.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fenranor.panther.R
import com.fenranor.panther.ui.home.homemenu.HomeMenuFragment
import com.fenranor.panther.ui.main.MainActivity
import com.fenranor.panther.ui.widgets.ToastManager
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A new user's steps from the app's start through sign-in and SIP set-up to the home menu, and what they see. */
object SignedIn {
    fun waitFor(what: String, tries: Int = 400, done: () -> Boolean) {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out: $what")
    }

    fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)

    fun click(root: View, id: Int) = root.findViewById<View>(id).performClick().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString()

    /** The view showing text, or null. */
    fun find(root: View, text: String): View? {
        val views = ArrayList<View>()
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT)
        return views.firstOrNull { (it as TextView).text.toString() == text }
    }

    /** Taps what shows text: the nearest view holding it that answers a tap. */
    fun tap(root: View, text: String) {
        var v: View = find(root, text) ?: error("no $text")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle()
    }

    /** The list row (a RecyclerView's child) that shows text. */
    fun row(root: View, text: String): View {
        var v: View = find(root, text) ?: error("no $text")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** A finger put down at y and lifted at y + dy. */
    fun drag(view: View, y: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y + dy, MotionEvent.ACTION_UP to y + dy).forEach {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, it.first, view.width / 2f, it.second, 0))
        }
    }

    fun HomeActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    fun HomeActivity.dialog(tag: String): View {
        waitFor(tag) { (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
    }

    /** Skips activation (the licence server refuses) and signs in as room-a: home opens on its SIP set-up page. */
    fun signIn(password: String = "room-a-pass"): HomeActivity {
        // ToastManager is one object for the process: an earlier test's toast would hold this one's back
        ToastManager::class.java.getDeclaredField("currentToast").apply { isAccessible = true }.set(ToastManager, null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = main.window.decorView
        waitFor("activation page") { root.findViewById<View>(R.id.activeIgnoreButton) != null }
        click(root, R.id.activeIgnoreButton)
        waitFor("login page") { root.findViewById<View>(R.id.loginButton) != null }
        type(root, R.id.accountEditText, "room-a")
        type(root, R.id.passwordEditText, password)
        click(root, R.id.loginButton)
        waitFor("signed in") { main.isFinishing }
        val started = generateSequence { shadowOf(main).nextStartedActivity }
        return Robolectric.buildActivity(HomeActivity::class.java,
            started.first { it.component?.className == HomeActivity::class.java.name }).setup().get()
    }

    /** Registers a SIP account at server on the SIP set-up page. */
    fun registerSip(home: HomeActivity, server: String) {
        val sip = home.window.decorView
        waitFor("SIP set-up") { sip.findViewById<View>(R.id.sipRegisterButton) != null }
        type(sip, R.id.sipUrlEditText, "sip:1001@localhost")
        type(sip, R.id.sipServerEditText, server)
        type(sip, R.id.sipProxyEditText, server)
        type(sip, R.id.sipAccountEditText, "1001")
        type(sip, R.id.sipPasswordEditText, "1001-pass")
        click(sip, R.id.sipRegisterButton)
    }

    /** Signs in and registers SIP: the home menu. */
    fun home(password: String = "room-a-pass"): HomeActivity {
        val home = signIn(password)
        registerSip(home, "localhost")
        waitFor("home menu") { home.shown() is HomeMenuFragment }
        return home
    }
}
