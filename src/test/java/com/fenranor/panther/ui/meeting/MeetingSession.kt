package com.fenranor.panther.ui.meeting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.service.ServiceLauncher
import com.fenranor.panther.ui.home.HomeActivity
import com.fenranor.panther.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A meeting joined the way a user joins one: sign in, register the SIP account, start a meeting from home. */
object MeetingSession {
    private var screen: ActivityController<MeetingActivity>? = null
    private var homeScreen: ActivityController<HomeActivity>? = null

    /** Runs the main looper until check gives a value; the services answer on their own threads. */
    fun <T> until(check: () -> T?): T {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            check()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    fun started(from: Activity, type: Class<*>): Intent? {
        var next = shadowOf(from).nextStartedActivity
        while (next != null && next.component?.className != type.name) next = shadowOf(from).nextStartedActivity
        return next
    }

    fun signIn(sipAccount: String = "room-a"): HomeActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until { main.findViewById<View>(R.id.activeIgnoreButton) }.performClick()
        until { main.findViewById<EditText>(R.id.accountEditText) }.setText("room-a")
        main.findViewById<EditText>(R.id.passwordEditText).setText("room-a-pass")
        main.findViewById<View>(R.id.loginButton).performClick()
        homeScreen = Robolectric.buildActivity(HomeActivity::class.java, until { started(main, HomeActivity::class.java) }).setup()
        val home = homeScreen!!.get()
        for (id in listOf(R.id.sipUrlEditText, R.id.sipServerEditText, R.id.sipProxyEditText)) {
            until { home.findViewById<EditText>(id) }.setText("localhost")
        }
        home.findViewById<EditText>(R.id.sipAccountEditText).setText(sipAccount)
        home.findViewById<EditText>(R.id.sipPasswordEditText).setText("room-a-pass")
        home.findViewById<View>(R.id.sipRegisterButton).performClick()
        until { home.findViewById<View>(R.id.id_home_menu_create_meeting) }
        return home
    }

    /** The meeting screen the app opened from `from`; the home screen goes to the background, as on a device. */
    fun meetingOf(from: Activity): MeetingActivity {
        val intent = until { started(from, MeetingActivity::class.java) }
        homeScreen!!.pause().stop()
        screen = Robolectric.buildActivity(MeetingActivity::class.java, intent).setup()
        val meeting = screen!!.get()
        until { meeting.findViewById<View>(R.id.meetingIdTextView) ?: meeting.findViewById(R.id.keyboardLayout) }
        return meeting
    }

    /** Ends what a test left running: the app's meeting and user levels outlive a test's application. */
    fun end() {
        if (AppHolder.appInjector != null) ServiceLauncher.stopMeeting(0, null)
        if (AppHolder.injectorRegistry != null) ServiceLauncher.stopUser(0, null)
    }

    /** Leaves through the menu's leave button and its dialog; the meeting screen closes as the home screen comes up. */
    fun leave(meeting: MeetingActivity) {
        openMenu(meeting).findViewById<View>(R.id.meetingLeaveButton).performClick()
        confirmDialog()
        until { started(meeting, HomeActivity::class.java) }
        screen!!.pause().stop().destroy()
        homeScreen!!.restart().start().resume()
    }

    fun openMenu(meeting: MeetingActivity): MeetingActivity {
        if (meeting.findViewById<View>(R.id.mainMenuRecyclerView) == null) {
            meeting.findViewById<View>(R.id.flLeftTriggerButtonFragmentContainer).findViewById<View>(R.id.trigger).performClick()
        }
        until { meeting.findViewById<View>(R.id.mainMenuRecyclerView) }
        return meeting
    }

    /** Picks the menu item labelled name. */
    fun menuItem(meeting: MeetingActivity, name: String) {
        val items = openMenu(meeting).findViewById<ViewGroup>(R.id.mainMenuRecyclerView)
        until {
            items.measure(0, 0)
            items.layout(0, 0, 1920, 1080)
            (0 until items.childCount).map { items.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.menuItemNameTextView).text == name }
        }.findViewById<View>(R.id.menuItemLayout).performClick()
    }

    fun confirmDialog() {
        until { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.alertConfirmBtn) }.performClick()
    }

    /** The cells of a row of the media quality panel. */
    fun qualityRow(meeting: MeetingActivity, row: Int): List<String> {
        val cells = meeting.findViewById<View>(row).findViewById<ViewGroup>(R.id.qualityItemLayout).getChildAt(0) as ViewGroup
        return (0 until cells.childCount).map { cells.getChildAt(it) as TextView }.filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    /** An instant meeting started from the home menu. */
    fun join(home: HomeActivity = signIn(), theme: String = "Weekly"): MeetingActivity {
        until { home.findViewById<View>(R.id.id_home_menu_create_meeting) }.performClick()
        until { home.findViewById<EditText>(R.id.meetingThemeEditText) }.setText(theme)
        home.findViewById<View>(R.id.okButton).performClick()
        return meetingOf(home)
    }
}
