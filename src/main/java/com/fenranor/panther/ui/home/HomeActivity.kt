/*
 * Hosts the home screen: a main frame whose content is swapped between screens by string key, a
 * side frame holding the input-source panel, and a status bar showing device name, network type
 * and signal. Screen changes come from the menu callbacks, from the shared view model's key and
 * from the HomeView methods, and all of them go through showFragment. showFragment fetches a
 * cached or new fragment for the key and commits a replace, pushing a back stack entry for every
 * key except the root screens. Back stack changes drive the back button's visibility. Both the
 * back button and system back only pop when entries exist.
 */
package com.fenranor.panther.ui.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.module.meeting.NetworkMonitor
import com.fenranor.panther.ui.PresenterBaseFragmentActivity
import com.fenranor.panther.ui.home.call.CallFragment
import com.fenranor.panther.ui.home.homemenu.HomeMenuFragment
import com.fenranor.panther.ui.home.join.JoinMeetingFragment
import com.fenranor.panther.ui.home.more.MoreFragment
import com.fenranor.panther.ui.home.more.meetingsetting.MeetingSettingFragment
import com.fenranor.panther.ui.home.schedule.MeetingScheduleFragment
import com.fenranor.panther.ui.home.sipinit.SipInitFragment
import com.fenranor.panther.ui.home.subscribe.SubscribeMeetingFragment
import com.fenranor.panther.ui.main.inputsource.InputSourceFragment
import com.fenranor.panther.ui.widgets.DeviceInfoStatusBarView
import com.fenranor.panther.ui.widgets.dialogs.LoadingDialog
import com.fenranor.panther.util.AppLauncher
import com.fenranor.panther.util.RapidClickGuard
import com.fenranor.panther.util.WifiSignalHelper
import com.fenranor.panther.util.AnalyticsHelper.Companion.recordCustomException
import java.lang.ref.WeakReference

class HomeActivity : PresenterBaseFragmentActivity<HomeView>(), HomeView {
    /**
     * Loading dialog created by showTitle; each new showTitle dismisses the previous one first.
     */
    private var dialog: LoadingDialog? = null

    /**
     * Used inside the anonymous menu listener, where `this` would be the listener and not the
     * activity.
     */
    fun getHostContext(): Context {
        return this
    }

    /**
     * Set once in onCreate; every call goes through ?., so it is skipped while this is null.
     */
    private var controller: HomePresenter? = null

    companion object {
        private const val TAG = "HomeActivity"
        private const val MEETING_SETTING_FRAGMENT = "MoreMeetingSettingFragment"
        private const val SCHEDULE_MEETING_FRAGMENT = "MeetingScheduleFragment"
        private const val CALL_FRAGMENT = "CallFragment"
        private const val JOIN_MEETING_FRAGMENT = "JoinMeetingFragment"
        private const val MEETING_MORE_FRAGMENT = "MoreFragment"
        private const val HOME_MENU_FRAGMENT = "HomeMenuFragment"
        private const val INPUT_SOURCE_FRAGMENT = "InputSourceFragment"
        private const val SIP_INIT_FRAGMENT = "SipInitFragment"
        private const val SUBSCRIBE_MEETING_FRAGMENT = "SubscribeMeetingFragment"
    }

    private var signalLevel = 0

    /**
     * Sentinel that updateNetworkState puts into lastLevel, so the next showProgress with any
     * other value redraws the signal icon.
     */
    private val NO_LEVEL = -99999
    /**
     * Last progress value drawn by showProgress, kept so repeated equal values skip the redraw.
     */
    private var lastLevel = NO_LEVEL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // The presenter comes from the base class and must be set by super.onCreate; the cast
        // throws ClassCastException if it is a non-null object of another type.
        controller = presenter as HomePresenter?
        observeContactKey()
        setupViews()
        setupBackButton()
        // Registered once; every push from showFragment and every pop schedules a refresh of the
        // back button's visibility.
        registerBackStackListener()
    }

    private fun setupViews() {
        // Both initial screens are committed as roots without back stack entries, so
        // backStackEntryCount starts at 0.
        showFragment(HOME_MENU_FRAGMENT, R.id.container)
        showFragment(INPUT_SOURCE_FRAGMENT, R.id.sub_container)
        val llNetState = findViewById<LinearLayout>(R.id.netUnavailableLayout)
        llNetState.setOnClickListener {
            // Falls back to the Wi-Fi settings whenever openNetworkSettings returns false.
            val ifHome = AppLauncher.openNetworkSettings(this)
            if (!ifHome) {
                AppLauncher.openWifiSettings(this)
            }
        }

        // Exports the logs from the status bar only through RapidClickGuard, not on a single tap.
        RapidClickGuard.setRapidClickListener(findViewById<DeviceInfoStatusBarView>(R.id.deviceInfoStatusBarView)) {
            controller?.exportLog()
        }
    }

    private fun observeContactKey() {
        // ViewModelProvider(this) scopes the model to this activity, so any component asking for
        // it with this activity as owner gets the same instance and its setKey lands here.
        val afHomeViewModel = ViewModelProvider(this).get(AFContactViewModel::class.java)
        // The observer is tied to the activity lifecycle. After the activity is recreated, the
        // surviving model delivers its latest key to the new observer, so showFragment runs again
        // for that key.
        afHomeViewModel.getKeyData().observe(this, Observer { key ->
            showFragment(key, R.id.container)
        })
    }

    private fun registerBackStackListener() {
        val fragMgr = supportFragmentManager
        fragMgr.addOnBackStackChangedListener { updateBackButton() }
    }

    private fun updateBackButton() {
        // The count is read 100 ms later on the view's handler, so the visibility follows the back
        // stack as it stands then, after the asynchronous commits and pops have settled.
        findViewById<LinearLayout>(R.id.home_menu_back).postDelayed({
            // For example, pushing MoreFragment makes the count 1 and the button shows; popping it
            // brings the count back to 0 and hides it.
            if (supportFragmentManager.backStackEntryCount > 0) {
                findViewById<LinearLayout>(R.id.home_menu_back).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.home_menu_back).visibility = View.GONE
            }
        }, 100)
    }

    private fun setupBackButton() {
        val backLayout = findViewById<LinearLayout>(R.id.home_menu_back)
        backLayout.setOnClickListener {
            try {
                val size = supportFragmentManager.backStackEntryCount

                if (size > 0) {
                    // popBackStackImmediate can throw, for example IllegalStateException once the
                    // state is saved; the catch logs and records the error instead of crashing.
                    supportFragmentManager.popBackStackImmediate()
                }
            } catch (e: Exception) {
                Logger.error(e)
                recordCustomException(e)
            }
            // Also called directly, so the visibility refreshes even when nothing was popped and
            // no back stack listener fires.
            updateBackButton()
        }
    }

    /**
     * Weak references let a cached fragment be collected once nothing else, such as the
     * FragmentManager, holds it; getFragment then builds and caches a new instance.
     */
    private val fragmentCache = HashMap<String, WeakReference<Fragment?>>()

    /**
     * 根据页面key获取对应的fragment
     */
    private fun getFragment(key: String): Fragment {
        // get() yields null both for a key never cached and for a collected fragment, and either
        // case creates a new one.
        var fragment = fragmentCache[key]?.get()
        if (fragment == null) {
            fragment = createFragment(key)
            fragmentCache[key] = WeakReference(fragment)
        }
        // For a key createFragment does not know, it returns null and this !! throws
        // NullPointerException.
        return fragment!!
    }

    private fun createFragment(key: String): Fragment? {
        // Keys match the tags showFragment commits with. Screens that need it get callbacks on
        // creation that call back into showFragment on this activity.
        return when (key) {
            MEETING_SETTING_FRAGMENT -> {
                MeetingSettingFragment()
            }
            SCHEDULE_MEETING_FRAGMENT -> {
                MeetingScheduleFragment().also {
                    // Pushes the subscribe screen on top of the schedule screen, so back returns
                    // to schedule.
                    it.setCallback {
                        showFragment(SUBSCRIBE_MEETING_FRAGMENT, R.id.container)
                    }
                }
            }
            CALL_FRAGMENT -> {
                CallFragment()
            }
            JOIN_MEETING_FRAGMENT -> {
                JoinMeetingFragment()
            }
            MEETING_MORE_FRAGMENT -> {
                MoreFragment()
            }
            HOME_MENU_FRAGMENT -> {
                HomeMenuFragment().also {
                    it.setListener(object : HomeMenuFragment.HomeMenuListener {
                        override fun onWhiteboardClick() {
                            AppLauncher.openWhiteboard(getHostContext())
                        }
                        override fun onScreenShareClick() {
                            AppLauncher.openScreenShareApp(getHostContext())
                        }
                        override fun onSubscribeClick() {
                            showFragment(SUBSCRIBE_MEETING_FRAGMENT, R.id.container)
                        }
                        override fun onScheduleClick() {
                            showFragment(SCHEDULE_MEETING_FRAGMENT, R.id.container)
                        }
                        override fun onMoreClick() {
                            showFragment(MEETING_MORE_FRAGMENT, R.id.container)
                        }
                        override fun onSignalLevelChanged(level: Int) {
                            signalLevel = level
                        }
                    })
                }
            }
            INPUT_SOURCE_FRAGMENT -> {
                InputSourceFragment()
            }
            SIP_INIT_FRAGMENT -> {
                SipInitFragment().also {
                    // Dismissing SIP init puts the home menu back as the root; neither replace
                    // adds a back stack entry.
                    it.setDismissCallback {
                        showFragment(HOME_MENU_FRAGMENT, R.id.container)
                    }
                }
            }
            SUBSCRIBE_MEETING_FRAGMENT -> {
                SubscribeMeetingFragment().also {
                    // Puts the home menu in the container as a root replace; this does not pop any
                    // back stack entry.
                    it.setOnDismissCallback {
                        showFragment(HOME_MENU_FRAGMENT, R.id.container)
                    }
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * Replaces the fragment in targetId and tags it with fragmentKey, the tag hideLoading later
     * looks up with findFragmentByTag.
     */
    private fun showFragment(fragmentKey: String, targetId: Int) {
        Logger.info("showFragmentByKey $fragmentKey")
        // With no injector registry, nothing is committed and only an error is logged.
        if (AppHolder.injectorRegistry == null) {
            Logger.error(
                TAG,
                "showFragmentByKey meeting is null"
            )
            return
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The four animations are enter, exit, pop enter and pop exit, so popping slides the same
        // way as pushing.
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
        // The home menu and SIP init screens replace the container without a back stack entry, so
        // they act as roots, and the input-source panel stays in its own frame; every other key is
        // pushed and can be popped by back.
        if (fragmentKey == HOME_MENU_FRAGMENT || fragmentKey == SIP_INIT_FRAGMENT || fragmentKey == INPUT_SOURCE_FRAGMENT) {
            transaction.replace(targetId, getFragment(fragmentKey), fragmentKey)
                .commit()
        } else {
            // commit() runs asynchronously, so backStackEntryCount changes only after the
            // transaction executes on the main thread. The back stack entry is named by the key.
            transaction.replace(targetId, getFragment(fragmentKey), fragmentKey)
                .addToBackStack(fragmentKey)
                .commit()
        }
    }

    override fun finishView() {
        // Shows SIP init as the root of the main frame, without a back stack entry.
        showFragment(SIP_INIT_FRAGMENT, R.id.container)
    }

    override fun showMessage(name: String) {
        // The device name goes into the name TextView nested inside the status bar view.
        val tvName = findViewById<DeviceInfoStatusBarView>(R.id.deviceInfoStatusBarView)
            .findViewById<TextView>(R.id.deviceStatusBarName)
        tvName.text = name
    }

    override fun updateNetworkState(isAvailable: Boolean, type: NetworkMonitor.NetAccessType) {
        // This method overwrites the signal icon, so the reset makes the next showProgress redraw
        // it even if the level is unchanged.
        lastLevel = NO_LEVEL
        if (isAvailable) {
            findViewById<LinearLayout>(R.id.netUnavailableLayout).visibility = View.GONE
            Logger.debug("showNetworkState type: ${type}")
            if (type == NetworkMonitor.NetAccessType.WIRED) {
                findViewById<DeviceInfoStatusBarView>(R.id.deviceInfoStatusBarView).findViewById<ImageView>(
                    R.id.deviceStatusSignal
                ).setImageResource(R.drawable.home_ethernet_icon)
            } else {
                findViewById<DeviceInfoStatusBarView>(R.id.deviceInfoStatusBarView).findViewById<ImageView>(
                    R.id.deviceStatusSignal
                ).setImageResource(R.drawable.home_network_show_icon)
            }
        } else {
            Logger.debug("showNetworkState backStackEntryCount: ${supportFragmentManager.backStackEntryCount}")
            // The unavailable banner shows only on a root screen. For example, with MoreFragment
            // pushed the count is 1, so the banner stays hidden and only the icon changes.
            findViewById<LinearLayout>(R.id.netUnavailableLayout).visibility =
                if (supportFragmentManager.backStackEntryCount == 0) View.VISIBLE else View.GONE
            findViewById<DeviceInfoStatusBarView>(R.id.deviceInfoStatusBarView).findViewById<ImageView>(
                R.id.deviceStatusSignal
            ).setImageResource(R.drawable.home_network_no_icon)
        }
    }

    override fun showProgress(progress: Int) {
        // For example, progress 3 twice in a row redraws only once; after a network change, 3
        // redraws again.
        if (lastLevel == progress) return
        lastLevel = progress
        findViewById<DeviceInfoStatusBarView>(R.id.deviceInfoStatusBarView).findViewById<ImageView>(R.id.deviceStatusSignal).setImageResource(
            WifiSignalHelper.INSTANCE.getSignalIconRes(progress)
        )
    }

    override fun showTitle(content: String) {
        dialog?.let { d ->
            d.dismissDialog()
        }
        // The dialog is not cancellable, so it stays until showLoading or the next showTitle
        // dismisses it.
        val builder = LoadingDialog.Builder()
        builder.setContent(content)
        builder.setCancelable(false)
        dialog = builder.create(this)
        dialog?.showLoadingView()
    }

    override fun showLoading() {
        // Dismisses the dialog last created by showTitle, if any; the field is not cleared.
        dialog?.dismissDialog()

    }

    override fun hideLoading() {
        // When a fragment tagged as the subscribe screen is found and added, this pops whatever
        // entry is on top of the back stack.
        if (supportFragmentManager.findFragmentByTag(SUBSCRIBE_MEETING_FRAGMENT) is SubscribeMeetingFragment && (supportFragmentManager.findFragmentByTag(
                SUBSCRIBE_MEETING_FRAGMENT) as SubscribeMeetingFragment).isAdded) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    override fun onBackPressed() {
        val size = supportFragmentManager.backStackEntryCount
        // At the root, with count 0, super is not called, so system back does not finish the
        // activity.
        if (size > 0) {
            super.onBackPressed()
        }
    }
}
