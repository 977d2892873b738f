/*
 * Hosts one of four menu panels at a time inside the inflated container and swaps between them by
 * key. Each navigation override maps to one key and goes through showView, which looks up or
 * builds the panel, puts it in the old panel's slot and then notifies the change listener. Every
 * panel is given this view as its navigation action when it is created. Clicks that reach the root
 * layout go to the empty-click callback.
 */
package com.fenranor.panther.ui.meeting.window.menu

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterView2
import com.fenranor.panther.ui.meeting.addmeetingtime.AddMeetingTimeLayout
import com.fenranor.panther.ui.meeting.window.main.MainWindowView
import com.fenranor.panther.ui.meeting.window.member.MemberWindowView
import com.fenranor.panther.ui.meeting.window.meetingcontrol.MeetingControlLayout
import kotlinx.android.synthetic.main.layout_meeting_menu_fragment.view.*
import java.lang.ref.WeakReference

class MeetingContainerView(context: Context) : FrameLayout(context), MeetingMenuView {

    companion object {
        private const val KEY_MAIN_VIEW = "KEY_MAIN_VIEW"
        private const val KEY_MEMBER_VIEW = "KEY_MEMBER_VIEW"
        private const val KEY_MEETING_CONTROL_VIEW = "KEY_MEETING_CONTROL_VIEW"
        private const val KEY_ADD_MEETING_TIME = "KEY_ADD_MEETING_TIME"
    }

    private var emptyClickListener: (() -> Unit)? = null
    /**
     * Set in initView before any showView call can read it.
     */
    private lateinit var currentSubView: PresenterView2
    override fun getCurrentSubView(): PresenterView2 = currentSubView
    private var changeListener: ((from: PresenterView2?, to: PresenterView2?, toViewKey: String) -> Unit)? =
        null
    /**
     * Values are weak, so a panel that has been taken out of the hierarchy can be collected; the
     * panel on screen stays reachable through its parent and currentSubView.
     */
    private val subViewCache = HashMap<String, WeakReference<PresenterView2?>>()

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_meeting_menu_fragment, this)

        val mainView = getOrCreateView(KEY_MAIN_VIEW)
        // The main panel starts as current, so a first refreshMenu call finds it already shown and
        // does nothing.
        currentSubView = mainView

        container.addView(mainView as View)

        containerRootLayout.setOnClickListener {
            emptyClickListener?.invoke()
        }
    }

    override fun setInitPosition(left: Boolean) {
        // Docks the container to the bottom-left or bottom-right corner; the params are reassigned
        // so the new gravity is applied.
        container.layoutParams = (container.layoutParams as FrameLayout.LayoutParams).apply {
            this.gravity = if (left) Gravity.START or Gravity.BOTTOM else Gravity.END or Gravity.BOTTOM
        }
    }

    override fun setOnClickEmptyViewListener(cb: () -> Unit) {
        emptyClickListener = cb
    }

    /**
     * Each of these four overrides selects one panel: refreshMenu the main panel, hideMenu the
     * member panel, onItemSelected the meeting control panel and show the add-meeting-time panel.
     */
    override fun refreshMenu() {
        showView(KEY_MAIN_VIEW)
    }

    override fun hideMenu() {
        Logger.d("ContainerView", "showMeetingMember view ")
        showView(KEY_MEMBER_VIEW)
    }

    override fun onItemSelected() {
        Logger.d("ContainerView","showMeetingControl view")
        showView(KEY_MEETING_CONTROL_VIEW)
    }

    override fun show() {
        Logger.d("ContainerView","showAddMeetingTime view")
        showView(KEY_ADD_MEETING_TIME)
    }

    override fun setOnContentChangeListener(changeListener: ((from: PresenterView2?, to: PresenterView2?, toViewKey: String) -> Unit)?) {
        this.changeListener = changeListener
    }

    private fun showView(key: String) {
        val keyView: PresenterView2 = getOrCreateView(key)
        // Identity check: asking for the panel already shown changes nothing and does not call the
        // listener.
        if (currentSubView !== keyView) {
            val view = currentSubView as View
            val newV: View = keyView as View
            replaceView(view, newV)
            // The listener runs before currentSubView is updated, so its from argument is the
            // outgoing panel.
            changeListener?.invoke(currentSubView, keyView, key)
            currentSubView = keyView
        }
    }

    // Sub views are held weakly and recreated once collected.
    private fun getOrCreateView(key: String): PresenterView2 {
        // A collected panel is rebuilt here as a fresh instance, without the state of the earlier
        // one.
        var view = subViewCache[key]?.get()
        if (view == null) {
            view = createView(key)
            subViewCache[key] = WeakReference(view)
        }
        // For an unknown key createView logs and returns null, and this !! then throws a
        // NullPointerException.
        return view!!
    }

    private fun createView(key: String): PresenterView2? {
        return when (key) {
            KEY_MAIN_VIEW -> MainWindowView(context).apply { setNavigationAction(this@MeetingContainerView) }
            KEY_MEMBER_VIEW -> MemberWindowView(context).apply { setNavigationAction(this@MeetingContainerView) }
            KEY_MEETING_CONTROL_VIEW -> MeetingControlLayout(context).apply { setNavigationAction(this@MeetingContainerView) }
            KEY_ADD_MEETING_TIME -> AddMeetingTimeLayout(context).apply { setNavigationAction(this@MeetingContainerView) }
            else -> {
                Logger.e("new view not found key, can not create view")
                null
            }
        }
    }

    // Puts newV at oldV's position in the same parent.
    private fun replaceView(oldV: View, newV: View) {
        val parent = oldV.parent
        val par: ViewGroup
        par = if (parent is ViewGroup) {
            parent
        } else {
            // If the old panel has no ViewGroup parent, the new panel is not added, yet showView
            // still calls the listener and makes it current.
            return
        }
        val index = par.indexOfChild(oldV)
        par.removeViewAt(index)
        // Reusing the old index keeps the new panel at the same position and drawing order among
        // its siblings.
        par.addView(newV, index)
    }
}
