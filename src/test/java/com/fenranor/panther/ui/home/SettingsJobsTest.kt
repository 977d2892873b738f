/*
 * Works through the meeting settings pages, the password change dialog and the log export at
 * 1920x1080. Each test signs in when its instance is built and acts through SignedIn's helpers on
 * the decor view. A PantherSettings on the activity reads back what the pages stored, and changes
 * are checked both in storage and on the pages after they are reopened. The password tests take
 * the texted code from log lines tagged Gateway. The export test adds a removable volume to the
 * StorageManager shadow between its two attempts.
 */
package com.fenranor.panther.ui.home

import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.fenranor.panther.R
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.ui.home.SignedIn.click
import com.fenranor.panther.ui.home.SignedIn.dialog
import com.fenranor.panther.ui.home.SignedIn.toast
import com.fenranor.panther.ui.home.SignedIn.find
import com.fenranor.panther.ui.home.SignedIn.shown
import com.fenranor.panther.ui.home.SignedIn.tap
import com.fenranor.panther.ui.home.SignedIn.type
import com.fenranor.panther.ui.home.SignedIn.waitFor
import com.fenranor.panther.ui.home.homemenu.HomeMenuFragment
import com.fenranor.panther.ui.home.more.meetingsetting.MeetingSettingFragment
import com.fenranor.panther.ui.main.MainActivity
import com.fenranor.panther.ui.widgets.changepassword.ChangePasswordFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File

/** The meeting settings pages, password change and log export, from the app's start (a panel's screen: 1920x1080). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class SettingsJobsTest {
    private val home = SignedIn.home()
    private val root: View = home.window.decorView
    private val settings = PantherSettings(home)

    private fun openSettings() {
        click(root, R.id.id_home_menu_more)
        settingsFromMore()
    }

    /**
     * Shared by openSettings and by the return after back. It waits for the settings entry in the
     * more menu, taps it, then waits for the fragment.
     */
    private fun settingsFromMore() {
        waitFor("more menu") { find(root, "会议设置") != null }
        tap(root, "会议设置")
        waitFor("settings") { home.shown() is MeetingSettingFragment }
    }

    /**
     * Each settings tab shows in this container. It is looked up on every call, so a page that was
     * replaced is read fresh.
     */
    private fun page(): View = root.findViewById(R.id.fl_page_container)

    @Test
    fun aSettingChangedOnEachPageIsKept() {
        openSettings()
        tap(page(), "1920*1080") // video: the resolution
        tap(page(), "1280*720")
        tap(root, "音频") // audio: the speaker test plays
        waitFor("speaker test") { // the button takes a tap each 2 s; the test sound loads meanwhile
            // Tapping inside the wait retries until the spectrum moves, so taps the 2 s limit
            // ignores do no harm.
            click(page(), R.id.audio_confirm_button)
            page().findViewById<ProgressBar>(R.id.sound_delay_spectrum).progress > 0
        }
        tap(root, "账号")
        assertEquals("room-a", page().findViewById<TextView>(R.id.user_account).text.toString()) // the account signed in with
        tap(root, "SIP注册")
        type(page(), R.id.sip_account_info_edit, "1002")
        click(page(), R.id.sip_save_btn)
        // The save is awaited in storage rather than read once, since it may land after the click
        // returns.
        waitFor("SIP account kept") { settings.sipAccount == "1002" }
        tap(root, "通用")
        click(page(), R.id.general_setting_option_one_state)
        tap(root, "布局")
        click(page(), R.id.double_flow_item)

        // Leaving and reopening builds the pages again, so the checks below read what was stored,
        // not what a page still held.
        click(root, R.id.home_menu_back)
        settingsFromMore()
        assertEquals("1280*720", settings.resolutionConfig)
        assertTrue(find(page(), "1280*720") != null)
        tap(root, "SIP注册")
        assertEquals("1002", page().findViewById<TextView>(R.id.sip_account_info_edit).text.toString())
        tap(root, "通用")
        assertTrue(settings.autoReceiveCall)
        // createdFromResId tells which drawable the option's icon came from. It must be the
        // selected icon.
        assertEquals(R.drawable.meeting_setting_selected_icon,
            shadowOf(page().findViewById<ImageView>(R.id.general_setting_option_one_state).drawable).createdFromResId)
        tap(root, "布局")
        assertTrue(page().findViewById<CheckBox>(R.id.double_flow_select).isChecked)
    }

    /** Opens the password dialog from the account page and has the code texted to the room's mobile: the dialog and the code. */
    private fun passwordDialogWithCode(): Pair<View, String> {
        openSettings()
        tap(root, "账号")
        // Tapped twice on purpose: exactly one dialog must exist afterwards.
        click(page(), R.id.btn_CP)
        click(page(), R.id.btn_CP)
        val dialog = home.dialog("ChangePasswordFragment") // the tag the account page shows it under
        assertEquals(1, home.supportFragmentManager.fragments.count { it is ChangePasswordFragment })
        type(dialog, R.id.mobileEditText, "13800000001")
        click(dialog, R.id.getAuthCodeTextView)
        val sms = "verification code for 13800000001: "
        waitFor("code texted") { ShadowLog.getLogsForTag("Gateway").any { it.msg.startsWith(sms) } }
        // The code is whatever follows the prefix in the newest matching Gateway line.
        return dialog to ShadowLog.getLogsForTag("Gateway").last { it.msg.startsWith(sms) }.msg.removePrefix(sms)
    }

    @Test
    fun aPasswordChangedWithTheTextedCodeSignsInAfterwards() {
        val (dialog, code) = passwordDialogWithCode()
        type(dialog, R.id.authCodeEditText, code)
        type(dialog, R.id.newPasswordEditText, "room-a-new")
        click(dialog, R.id.setNewPasswordButton)
        waitFor("signed out") { // its success toast may be held back by an earlier, weightier one
            // Drains the recorded starts until MainActivity is among them; a changed password
            // signs the panel out.
            generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name }
        }
        // Signing in again with the new password must reach the home menu.
        assertTrue(SignedIn.home("room-a-new").shown() is HomeMenuFragment)
    }

    @Test
    fun aPasswordChangeWithAWrongCodeIsRefused() {
        val (dialog, code) = passwordDialogWithCode()
        // Always a six-digit code that differs from the texted one.
        type(dialog, R.id.authCodeEditText, if (code == "000000") "111111" else "000000")
        type(dialog, R.id.newPasswordEditText, "room-a-new")
        click(dialog, R.id.setNewPasswordButton)
        waitFor("refused") { toast() == "verification code wrong" }
        assertTrue(home.shown() is MeetingSettingFragment)
        // A refused change leaves the stored password as it was.
        assertEquals("room-a-pass", settings.password)
    }

    @Test
    fun logsExportToTheUsbDisk() {
        repeat(5) { click(root, R.id.deviceInfoStatusBarView) } // the status bar's hidden export: five quick taps
        // With no removable volume mounted, the export must report that no disk was found.
        waitFor("no disk") { toast() == home.getString(R.string.udisk_not_found) }
        val disk = File(home.cacheDir, "udisk").apply { mkdirs() }
        shadowOf(home.getSystemService(StorageManager::class.java)).addStorageVolume(StorageVolumeBuilder(
            "usb", disk, "U disk", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).build())

        repeat(5) { click(root, R.id.deviceInfoStatusBarView) }
        waitFor("exported", 1000) { toast() == home.getString(R.string.finish_export_log) } // shown 10 s after the copy
        // single() requires exactly one export folder under ML_LOG on the disk.
        val export = File(disk, "ML_LOG").listFiles()!!.single()
        // the logs the app and its SIP engine kept while used
        assertTrue(File(export, "${home.packageName}/app.log").readText().contains("find usb path = ${disk.path}"))
        assertTrue(File(export, "MaxME/sipengine.log").readText().contains("register 1001 at localhost: registered"))
        assertTrue(File(export, "设备信息.txt").readText().startsWith("系统版本: android "))
    }
}
