/*
 * Shows the main in-meeting window panel: meeting code, optional password, audio, video, setting
 * and leave buttons, and a three-column grid of menu entries. Clicks on the fixed buttons and on
 * grid entries first notify the delegate through onViewReady, then go either to a callback stored
 * by one of the setters or to the navigator. updateMenuItems builds the entry list from the
 * delegate's host, audio, recording and sharing state and hands it to setMenuItems, which installs
 * a fresh adapter each time. The recording, sharing and whiteboard setters edit the matching entry
 * in the current list and then refresh the adapter. setDelegate and setNavigationAction should be
 * called before these paths, because every use of either goes through a null-safe call and does
 * nothing while it is unset.
 */
package com.fenranor.panther.ui.meeting.window.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.ui.home.more.MenuItemInfo
import com.fenranor.panther.ui.home.more.MoreItemType
import com.fenranor.panther.ui.meeting.window.menu.MeetingMenuActions
import com.fenranor.panther.ui.widgets.AutoFocusRecyclerView

internal class MainWindowView(context: Context) : FrameLayout(context),
    MainView {

    /**
     * Every click first calls onViewReady and then dispatches by view id. mainContainer matches no
     * branch, so a click on it only triggers onViewReady. Callbacks that were never registered are
     * skipped by the null-safe invoke.
     */
    private val buttonClickListener = View.OnClickListener {
        delegate?.onViewReady()
        when (it.id) {
            R.id.meetingLeaveButton -> {
                hangUpCallback?.invoke()
            }
            R.id.windowAudioOption -> toggleAudioCallback?.invoke()
            R.id.windowSettingOption -> settingCallback?.invoke()
            R.id.windowVideoOption -> toggleVideoCallback?.invoke()
        }
    }

    /**
     * Source of the host, audio, recording and sharing state read by updateMenuItems. While it is
     * null, every such query compares unequal to true, so those entries fall back to their off or
     * absent form.
     */
    private var delegate: MainViewDelegate? = null

    /**
     * These callbacks start null and are replaced by the matching setter. Passing null to a
     * nullable setter turns the action off again.
     */
    private var hangUpCallback: (() -> Unit)? = null
    private var settingCallback: (() -> Unit)? = null
    private var toggleAudioCallback: (() -> Unit)? = null
    private var toggleVideoCallback: (() -> Unit)? = null
    private var keyboardCallback: (() -> Unit)? = null
    private var viewModeCallback: (() -> Unit)? = null
    private var mediaQualityCallback: (() -> Unit)? = null
    private var shareCallback: (() -> Unit)? = null
    private var whiteboardCallback: (() -> Unit)? = null
    private var cloudRecordCallback: (() -> Unit)? = null
    private var callCallback: (() -> Unit)? = null

    /**
     * Loaded once in initViews and swapped in by setAudioEnabled and setVideoEnabled, so toggling
     * does not reload resources.
     */
    private var audioOnIcon: Drawable? = null
    private var audioOffIcon: Drawable? = null
    private var videoOnIcon: Drawable? = null
    private var videoOffIcon: Drawable? = null

    /**
     * Current menu list. It starts empty, so the state setters find no entry until setMenuItems or
     * updateMenuItems has run.
     */
    private var menuItems = ArrayList<MenuItemInfo>()
    private var navigator: MeetingMenuActions? = null
    /**
     * Written when ADD_MEETING_TIME, MEMBER or MEETING_CONTROL is chosen, just before the
     * navigator is called.
     */
    private var selectedMenuPage: MainMenuType = MainMenuType.OTHER

    /**
     * Null until setMenuItems runs. Before then the state setters' refresh is skipped by the
     * null-safe call, and only menuItems changes.
     */
    private var menuAdapter: MainMenuAdapter? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // Inflates into this FrameLayout itself, so findViewById here and in later methods
        // resolves against the inflated layout. It must run before any lookup.
        LayoutInflater.from(context).inflate(R.layout.layout_meeting_main_window, this)

        audioOnIcon = ContextCompat.getDrawable(context, R.drawable.window_audio_on_icon)
        audioOffIcon = ContextCompat.getDrawable(context, R.drawable.window_audio_off_icon)
        videoOnIcon = ContextCompat.getDrawable(context, R.drawable.window_video_on_icon)
        videoOffIcon = ContextCompat.getDrawable(context, R.drawable.window_video_off_icon)

        // One listener serves all five views and tells them apart by id.
        findViewById<LinearLayout>(R.id.windowSettingOption).setOnClickListener(buttonClickListener)
        findViewById<TextView>(R.id.meetingLeaveButton).setOnClickListener(buttonClickListener)
        findViewById<LinearLayout>(R.id.windowAudioOption).setOnClickListener(buttonClickListener)
        findViewById<LinearLayout>(R.id.windowVideoOption).setOnClickListener(buttonClickListener)
        findViewById<LinearLayout>(R.id.mainContainer).setOnClickListener(buttonClickListener)
    }

    /**
     * Target for the three menu entries that change page. Without it, those entries only log, call
     * onViewReady and set selectedMenuPage.
     */
    fun setNavigationAction(action: MeetingMenuActions) {
        navigator = action
    }

    /**
     * Replaces the list and installs a new GridLayoutManager and adapter on every call, discarding
     * the previous adapter. With 3 columns, 8 entries lay out as rows of 3, 3 and 2.
     */
    fun setMenuItems(menuItems: ArrayList<MenuItemInfo>) {
        this.menuItems = menuItems
        val gridLayoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        findViewById<AutoFocusRecyclerView>(R.id.mainMenuRecyclerView).layoutManager = gridLayoutManager
        menuAdapter = MainMenuAdapter(menuItems)
        // Stable ids are requested before the adapter is attached, because RecyclerView rejects
        // changing that flag once observers are registered.
        menuAdapter?.setHasStableIds(true)
        menuAdapter?.setMenuListener(object : MoreMenuListener {
            override fun onMoreItemSelected(item: MenuItemInfo) {
                Logger.debug("onItemClicked = ${item.type}")
                // As with the fixed buttons, onViewReady runs before any routing.
                delegate?.onViewReady()
                when (item.type) {
                    MoreItemType.QUALITY -> {
                        mediaQualityCallback?.invoke()
                    }

                    MoreItemType.CALL -> {
                        callCallback?.invoke()
                    }
                    // Three entries go to the navigator instead of a callback. Each records the
                    // chosen page first, and each calls a different navigator method.
                    MoreItemType.ADD_MEETING_TIME -> {
                        selectedMenuPage = MainMenuType.ADD_MEETING_TIME
                        navigator?.show()
                    }
                    MoreItemType.VIEWMODE -> {
                        viewModeCallback?.invoke()
                    }
                    MoreItemType.WHITEBOARD -> {
                        whiteboardCallback?.invoke()
                    }
                    MoreItemType.SCREENSHARE -> {
                        shareCallback?.invoke()
                    }
                    MoreItemType.MEMBER -> {
                        selectedMenuPage = MainMenuType.MEMBER
                        navigator?.hideMenu()
                    }
                    MoreItemType.RECORD -> {
                        cloudRecordCallback?.invoke()
                    }
                    MoreItemType.MEETING_CONTROL -> {
                        selectedMenuPage = MainMenuType.MEETING_CONTROL
                        navigator?.onItemSelected()
                    }
                    MoreItemType.KEYBOARD -> {
                        keyboardCallback?.invoke()
                    }
                    else -> {
                    }
                }
            }
        })
        // The non-null assertion holds because menuAdapter was assigned a few lines above.
        findViewById<AutoFocusRecyclerView>(R.id.mainMenuRecyclerView).adapter = menuAdapter!!
        // With no animator, the notifyDataSetChanged calls from the state setters redraw rows
        // without change animations.
        findViewById<AutoFocusRecyclerView>(R.id.mainMenuRecyclerView).itemAnimator = null
        // Key events leaving the menu grid move focus to the audio button
        findViewById<AutoFocusRecyclerView>(R.id.mainMenuRecyclerView).setKeyEventCallback {
            findViewById<LinearLayout>(R.id.windowAudioOption).requestFocus()
        }
    }

    /**
     * An empty password hides the view. Any other value is formatted into the prefix string and
     * shown, so a later non-empty call undoes an earlier hide.
     */
    override fun showPassword(password: String) {
        if (password.isEmpty()) {
            findViewById<TextView>(R.id.meetingPasswordTextView).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.meetingPasswordTextView).text =
                context.getString(R.string.meeting_password_prefix, password)
            findViewById<TextView>(R.id.meetingPasswordTextView).visibility = View.VISIBLE
        }
    }

    /**
     * isInMeeting takes precedence over isJoining, and if both are false the list is empty and the
     * grid is cleared. With no delegate set, the in-meeting list holds 5 entries: share with its
     * start label, call, member, record with its start label, and quality.
     */
    override fun updateMenuItems(isInMeeting: Boolean, isJoining: Boolean) {
        Logger.info("onInMeetingChange isInMeeting: $isInMeeting")
        val newMenuItems = arrayListOf<MenuItemInfo>()
        if (isInMeeting) {
            // The label and the trailing boolean both come from isScreenSharing, giving the same
            // pair that setScreenShareActive writes.
            newMenuItems.add(
                MenuItemInfo(
                    MoreItemType.SCREENSHARE, resources.getString(if (delegate?.isScreenSharing() == true) R.string.screen_share_finish else R.string.text_screen_share),
                    R.drawable.more_icon_screen_share, delegate?.isScreenSharing() == true
                )
            )
            // VIEWMODE and ADD_MEETING_TIME appear only when self is host, and MEETING_CONTROL
            // only when audio is enabled. A full in-meeting menu has 8 items.
            if (delegate?.isSelfHost() == true) {
                newMenuItems.add(
                    MenuItemInfo(
                        MoreItemType.VIEWMODE,
                        resources.getString(R.string.text_view_mode),
                        R.drawable.more_icon_viewmode
                    )
                )
            }
            newMenuItems.add(
                MenuItemInfo(
                    MoreItemType.CALL,
                    resources.getString(R.string.call_text), R.drawable.more_icon_call
                )
            )

            newMenuItems.add(
                MenuItemInfo(
                    MoreItemType.MEMBER,
                    resources.getString(R.string.text_member), R.drawable.more_icon_members
                )
            )
            // The record label and trailing flag are both derived from isRecording, matching what
            // setRecordingState would write.
            newMenuItems.add(
                MenuItemInfo(
                    MoreItemType.RECORD,
                    resources.getString(if (delegate?.isRecording() == true) R.string.record_menu_stop else R.string.record_menu_start),
                    R.drawable.more_icon_meeting_control,
                    delegate?.isRecording() == true
                )
            )
            if (delegate?.isAudioEnabled() == true) {
                newMenuItems.add(
                    MenuItemInfo(
                        MoreItemType.MEETING_CONTROL,
                        resources.getString(R.string.text_meeting_control),
                        R.drawable.more_icon_meeting_control
                    )
                )
            }
            if (delegate?.isSelfHost() == true) {
                newMenuItems.add(
                    MenuItemInfo(
                        MoreItemType.ADD_MEETING_TIME,
                        resources.getString(R.string.text_add_meeting_time),
                        R.drawable.more_icon_meeting_control
                    )
                )
            }
            newMenuItems.add(
                MenuItemInfo(
                    MoreItemType.QUALITY,
                    resources.getString(R.string.text_media_quality),
                    R.drawable.more_icon_quality
                )
            )

        } else if (isJoining) {

            // While joining, the keyboard entry is the only one offered.
            newMenuItems.add(
                MenuItemInfo(
                    MoreItemType.KEYBOARD,
                    resources.getString(R.string.text_keyboard), R.drawable.more_icon_keyboard
                )
            )
        }
        // This installs a new adapter over the new items: the record and share items take their
        // labels from the state above; whatever else the setters set earlier is not carried over.
        setMenuItems(newMenuItems)
    }

    /**
     * Must be set before updateMenuItems for the host, audio, recording and sharing state to shape
     * the list.
     */
    override fun setDelegate(delegate: MainViewDelegate) {
        this.delegate = delegate
    }

    override fun setMeetingId(meetingId: String) {
        // The meeting id fills the prefix resource, and the builder holds the result as text with
        // no spans added.
        val builder = SpannableStringBuilder(context.getString(R.string.meeting_code_prefix, meetingId))
        findViewById<TextView>(R.id.meetingCodeTextView).text = builder
    }

    /**
     * The icon is applied as the view's background, not as its image source.
     */
    override fun setAudioEnabled(enable: Boolean) {
        if (enable) {
            findViewById<ImageView>(R.id.windowAudioImageView).background = audioOnIcon
        } else {
            findViewById<ImageView>(R.id.windowAudioImageView).background = audioOffIcon
        }
    }

    override fun setVideoEnabled(enable: Boolean) {

        if (enable) {
            findViewById<ImageView>(R.id.windowVideoImageView).background = videoOnIcon
        } else {
            findViewById<ImageView>(R.id.windowVideoImageView).background = videoOffIcon
        }
    }

    /**
     * Like the setters that follow, this only stores the callback, with no view change; it takes
     * effect on the next click.
     */
    override fun setHangUpListener(cb: (() -> Unit)?) {
        hangUpCallback = cb
    }

    override fun setOnWhiteboardButtonClickListener(cb: (() -> Unit)?) {
        whiteboardCallback = cb

    }

    override fun setOnCallClickListener(cb: (() -> Unit)?) {
        callCallback = cb
    }

    override fun setOnSettingClickListener(cb: (() -> Unit)?) {
        settingCallback = cb
    }

    override fun setOnViewModeClickListener(cb: (() -> Unit)?) {
        viewModeCallback = cb
    }

    override fun setToggleAudioListener(cb: (() -> Unit)?) {
        toggleAudioCallback = cb
    }

    override fun setToggleVideoListener(cb: (() -> Unit)?) {
        toggleVideoCallback = cb
    }

    override fun setOnShareButtonClickListener(cb: (() -> Unit)?) {
        shareCallback = cb
    }

    override fun setOnCloudRecordClicked(cb: (() -> Unit)?) {
        cloudRecordCallback = cb
    }

    fun setOnMeetingControlClicked(cb: () -> Unit) {

    }

    fun setOnAddMeetingTimeClicked(cb: () -> Unit) {

    }

    override fun setOnKeyboardButtonClickListener(cb: (() -> Unit)?) {
        keyboardCallback = cb
    }

    /**
     * Unlike the other setters, this one takes a non-null callback, so the quality action cannot
     * be cleared through it.
     */
    override fun setMediaQualityButtonClickListener(cb: () -> Unit) {
        mediaQualityCallback = cb
    }

    /**
     * Finds the first RECORD entry and changes its label and active flag in place. When the list
     * has none, only the refresh runs.
     */
    override fun setRecordingState(recording: Boolean) {
        val item = menuItems.find { it.type == MoreItemType.RECORD }
        if (recording) {
            item?.apply {
                name = resources.getString(R.string.record_menu_stop)
                isActive = true
            }
        } else {
            item?.apply {
                name = resources.getString(R.string.record_menu_start)
                isActive = false
            }
        }
        menuAdapter?.notifyDataSetChanged()
    }

    /**
     * Same pattern as setRecordingState, applied to the first SCREENSHARE entry.
     */
    override fun setScreenShareActive(enable: Boolean) {
        val item = menuItems.find { it.type == MoreItemType.SCREENSHARE }
        if (enable) {
            item?.apply {
                name = resources.getString(R.string.screen_share_finish)
                isActive = true
            }

        } else {
            item?.apply {
                name = resources.getString(R.string.text_screen_share)
                isActive = false
            }
        }
        menuAdapter?.notifyDataSetChanged()

    }

    /**
     * updateMenuItems never adds a WHITEBOARD entry, so this finds one only when setMenuItems was
     * given a list containing it.
     */
    override fun setWhiteboardActive(enable: Boolean) {

        val item = menuItems.find { it.type == MoreItemType.WHITEBOARD }
        if (enable) {
            item?.apply {
                name = resources.getString(R.string.whiteboard_stop)
                isActive = true
            }
        } else {
            item?.apply {
                name = resources.getString(R.string.whiteboard_start)
                isActive = false
            }
        }
        menuAdapter?.notifyDataSetChanged()
    }
}
