/*
 * Hosts the in-meeting screen and puts named fragments into fixed layout containers as MeetingView
 * calls arrive. A key constant picks the fragment class in createFragment, and getOrCreateFragment
 * reuses an instance held weakly in fragmentCache. showFragment then swaps that instance into its
 * container, tagged with the key. Several keys share one container, so showing one of them
 * replaces another. The back key is swallowed so it cannot close the meeting.
 */
package com.fenranor.panther.ui.meeting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.ui.PresenterBaseFragmentActivity
import com.fenranor.panther.ui.home.call.CallFragment
import com.fenranor.panther.ui.meeting.localvideo.LocalVideoFragment
import com.fenranor.panther.ui.meeting.screenshare.SharePublishFragment
import com.fenranor.panther.ui.meeting.screenshare.ShareSubscribeFragment
import com.fenranor.panther.ui.meeting.video.VideoFragment
import com.fenranor.panther.ui.meeting.window.keyboard.KeyboardFragment
import com.fenranor.panther.ui.meeting.window.menu.MeetingMenuFragment
import com.fenranor.panther.ui.meeting.window.quality.MediaQualityFragment
import com.fenranor.panther.ui.meeting.window.setting.SettingFragment
import com.fenranor.panther.ui.meeting.window.statusbar.StatusBarFragment
import com.fenranor.panther.ui.meeting.window.tip.bubble.HandsUpBubbleFragment
import com.fenranor.panther.ui.meeting.window.trigger.side.left.LeftTriggerButtonFragment
import com.fenranor.panther.ui.meeting.window.trigger.side.right.RightTriggerButtonFragment
import com.fenranor.panther.ui.meeting.window.viewModel.ViewModeFragment
import java.lang.ref.WeakReference

class MeetingActivity : PresenterBaseFragmentActivity<MeetingView>(), MeetingView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting)

        val presenter = presenter as MeetingPresenter
        findKeyboardView()
    }

    private fun findKeyboardView() {
        findViewById<View>(R.id.flKeyboard)
    }

    /**
     * Returns the cached fragment when its weak reference still resolves; otherwise it builds one
     * and caches a fresh reference. For example, the first KEY_VIDEO call builds a VideoFragment,
     * and later calls return that same object as long as it stays strongly reachable, such as
     * while the fragment manager holds it.
     */
    private fun getOrCreateFragment(key: String): Fragment {
        val weakReference = fragmentCache[key]
        var newFragment: Fragment? = null
        if(weakReference != null) {
            newFragment = weakReference.get()
        }
        if (newFragment == null) {
            newFragment = createFragment(key)
            fragmentCache[key] = WeakReference(newFragment)
        }
        // Throws NullPointerException for any key createFragment does not know, so callers must
        // pass one of the companion constants.
        return newFragment!!
    }

    /**
     * Maps each key constant to a new fragment of its class; any other string yields null.
     */
    private fun createFragment(key: String): Fragment? {
        var newFragment: Fragment? = null
        when (key) {
            KEY_KEYBOARD -> newFragment = KeyboardFragment()
            KEY_STATUS_BAR -> newFragment = StatusBarFragment()
            KEY_LEFT_TRIGGER_BUTTON -> newFragment = LeftTriggerButtonFragment()
            KEY_RIGHT_TRIGGER_BUTTON -> newFragment = RightTriggerButtonFragment()
            KEY_VIEW_MODE -> newFragment = ViewModeFragment()
            KEY_MEDIA_QUALITY -> newFragment = MediaQualityFragment()
            KEY_MEETING_MENU -> newFragment = MeetingMenuFragment()
            KEY_HANDS_UP_BUBBLE -> newFragment = HandsUpBubbleFragment()
            KEY_IN_MEETING_SETTING -> newFragment = SettingFragment()
            KEY_IN_MEETING_CALL ->  newFragment = CallFragment()
            KEY_LOCAL_VIDEO ->  newFragment = LocalVideoFragment()
            KEY_SCREEN_SHARE_PUBLISHER ->  newFragment = SharePublishFragment()
            KEY_SCREEN_SHARE_SUBSCRIBER ->  newFragment = ShareSubscribeFragment()
            KEY_VIDEO ->  newFragment = VideoFragment()
        }
        return newFragment
    }

    @SuppressLint("ResourceType")
    private fun showFragment(key: String, @IdRes container: Int) {
        Logger.info("showFragmentByKey $key")
        // Nothing is shown when AppHolder.appInjector is null; the request is only logged as an
        // error.
        val meeting = AppHolder.appInjector
        if (meeting != null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val newFragment = getOrCreateFragment(key)
            val transaction = fragmentManager.beginTransaction()
            // replace takes out whatever fragment sits in the container before adding this one,
            // and the key tag lets the manager find it again by tag.
            val ft: FragmentTransaction = transaction.replace(container, newFragment, key)
            // commit runs the transaction later on the main thread, and it throws
            // IllegalStateException if called after the activity has saved its state.
            ft.commit()
        } else {
            Logger.error(TAG, "showFragmentByKey meeting is null")
        }
    }

    /**
     * Each setter shows its fragment when the flag is true and removes it otherwise. The fragment
     * is fixed by the key the method is named after. Removal uses the cached instance, so hiding
     * works on the same object that was shown.
     */
    override fun showMeetingMenu(isShow: Boolean) {
        if(isShow){
            showFragment(KEY_MEETING_MENU, R.id.flFragmentContainer)
        }else{
            // When the menu was never shown, or its cached instance was collected, this builds a
            // fresh fragment only to name it in the removal.
            supportFragmentManager.beginTransaction().remove(getOrCreateFragment(KEY_MEETING_MENU)).commit()
        }
    }

    override fun showInMeetingSetting(isShow: Boolean) {
        if(isShow){
            // Settings, view mode and in-meeting call share this container, so showing one
            // replaces whichever of the others is there.
            showFragment(KEY_IN_MEETING_SETTING, R.id.flFavoriteFragmentTopContainer)
        }else{
            supportFragmentManager.beginTransaction().remove(getOrCreateFragment(KEY_IN_MEETING_SETTING)).commit()
        }
    }

    override fun showViewMode(isShow: Boolean) {
        if(isShow){
            showFragment(KEY_VIEW_MODE, R.id.flFavoriteFragmentTopContainer)
        }else{
            supportFragmentManager.beginTransaction().remove(getOrCreateFragment(KEY_VIEW_MODE)).commit()
        }
    }

    override fun showLocalVideo(isShow: Boolean) {
        if(isShow){
            showFragment(KEY_LOCAL_VIDEO, R.id.flBottomContainer)
        }else{
            supportFragmentManager.beginTransaction().remove(getOrCreateFragment(KEY_LOCAL_VIDEO)).commit()
        }
    }

    override fun showInMeetingCall(isShow: Boolean) {
        if(isShow){
            showFragment(KEY_IN_MEETING_CALL, R.id.flFavoriteFragmentTopContainer)
        }else{
            supportFragmentManager.beginTransaction().remove(getOrCreateFragment(KEY_IN_MEETING_CALL)).commit()
        }
    }

    override fun showHandsUpBubble(isShow: Boolean) {
        if(isShow){
            showFragment(KEY_HANDS_UP_BUBBLE, R.id.flDecorationContainer)
        }else{
            supportFragmentManager.beginTransaction().remove(getOrCreateFragment(KEY_HANDS_UP_BUBBLE)).commit()
        }
    }

    override fun showKeyboard(isShow: Boolean) {
        if(isShow){
            showFragment(KEY_KEYBOARD, R.id.flKeyboard)
        }else{
            supportFragmentManager.beginTransaction().remove(getOrCreateFragment(KEY_KEYBOARD)).commit()
        }
    }

    override fun showMediaQuality(isShow: Boolean) {
        if(isShow){
            showFragment(KEY_MEDIA_QUALITY, R.id.flMedia)
        }else{
            supportFragmentManager.beginTransaction().remove(getOrCreateFragment(KEY_MEDIA_QUALITY)).commit()
        }
    }

    /**
     * Shows or hides the status bar and both trigger buttons as a group, each in its own
     * container.
     */
    override fun setMenuVisible(isInMeeting: Boolean) {
        if(isInMeeting){
            // Showing uses three separate transactions, one per fragment.
            showFragment(KEY_STATUS_BAR, R.id.flStatusBarFragmentContainer)
            showFragment(KEY_LEFT_TRIGGER_BUTTON, R.id.flLeftTriggerButtonFragmentContainer)
            showFragment(KEY_RIGHT_TRIGGER_BUTTON, R.id.flRightTriggerButtonFragmentContainer)
        }else{
            // Hiding removes all three in a single transaction, so they disappear together.
            supportFragmentManager.beginTransaction().remove(getOrCreateFragment(KEY_STATUS_BAR)).remove(getOrCreateFragment(KEY_LEFT_TRIGGER_BUTTON)).remove(getOrCreateFragment(KEY_RIGHT_TRIGGER_BUTTON)).commit()
        }
    }

    /**
     * Video and both screen-share views use flContent, so each call replaces the others, and no
     * method here clears that container.
     */
    override fun showVideo() {
        showFragment(KEY_VIDEO, R.id.flContent)
    }

    override fun showScreenShare(isPublisher: Boolean) {
        if(isPublisher){
            showFragment(KEY_SCREEN_SHARE_PUBLISHER, R.id.flContent)
        }else{
            showFragment(KEY_SCREEN_SHARE_SUBSCRIBER, R.id.flContent)
        }
    }

    /**
     * Holds fragments only weakly, so the cache alone never keeps a removed fragment alive, and a
     * collected entry is rebuilt on the next lookup. It is initialised with the instance, before
     * onCreate, even though it is declared below the methods.
     */
    private val fragmentCache: HashMap<String, WeakReference<Fragment>> =
        HashMap<String, WeakReference<Fragment>>()

    companion object {
        private const val TAG = "MeetingActivity"
        // Each key also serves as the fragment tag given to replace.
        const val KEY_KEYBOARD = "KEY_KEYBOARD"
        const val KEY_STATUS_BAR = "KEY_STATUS_BAR"
        const val KEY_SCREEN_SHARE_PUBLISHER = "KEY_SCREEN_SHARE_PUBLISHER"
        const val KEY_VIEW_MODE = "KEY_VIEW_MODE"
        const val KEY_RIGHT_TRIGGER_BUTTON = "KEY_RIGHT_TRIGGER_BUTTON"
        const val KEY_LEFT_TRIGGER_BUTTON = "KEY_LEFT_TRIGGER_BUTTON"
        const val KEY_IN_MEETING_SETTING = "KEY_IN_MEETING_SETTING"
        const val KEY_MEDIA_QUALITY = "KEY_MEDIA_QUALITY"
        const val KEY_MEETING_MENU = "KEY_MEETING_MENU"
        const val KEY_HANDS_UP_BUBBLE = "KEY_HANDS_UP_BUBBLE"
        const val KEY_SCREEN_SHARE_SUBSCRIBER = "KEY_SCREEN_SHARE_SUBSCRIBER"
        const val KEY_LOCAL_VIDEO = "KEY_LOCAL_VIDEO"
        const val KEY_IN_MEETING_CALL = "KEY_IN_MEETING_CALL"
        const val KEY_VIDEO = "KEY_VIDEO"
    }

    /**
     * Consumes the back key-down by returning true without calling super, so the default back
     * handling does not run for it; every other key goes to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var isBan = false
        // 禁止退出会议
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isBan = true
        }
        return if (!isBan) {
            super.onKeyDown(keyCode, event)
        } else true
    }
}
