/*
 * Lays out the call window. It inflates either the meeting or the standalone call-contact layout,
 * sets the title and builds a PageNavigator over the navigator strip and the page container. Pages
 * added through addPage are passed on to that navigator. In meeting mode it also applies the
 * meeting background and wires the close control to clear the in-meeting call flag.
 */
package com.fenranor.panther.ui.meeting.callcontact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.ui.PresenterView2
import com.fenranor.panther.ui.home.call.CallView
import com.fenranor.panther.ui.widgets.navigator.BasePage
import com.fenranor.panther.ui.widgets.navigator.PageNavigator

class CallContactView(context: Context, isInMeeting: Boolean) : FrameLayout(context), CallView {

    /**
     * Assigned once in init, so it is non-null after construction, and only this class can replace
     * it.
     */
    var pageAdapter: PageNavigator? = null
        private set

    init {
        initView(context, isInMeeting)
    }

    private fun initView(context: Context, isMeeting: Boolean) {
        Logger.info("onCreateView isMeeting = $isMeeting")
        val root = LayoutInflater.from(context).inflate(if (isMeeting) R.layout.meeting_call_contact else R.layout.call_contact, this)
        val tvTitle = root.findViewById<AppCompatTextView>(R.id.tv_title)
        tvTitle.text = context.getString(R.string.call_title)
        val navigatorLayout = root.findViewById<LinearLayout>(R.id.ll_navigator)
        val pageContainer = root.findViewById<FrameLayout>(R.id.fl_page_container)
        pageAdapter = PageNavigator(context, navigatorLayout, pageContainer)
        if (isMeeting) {
            applyMeetingStyle()
        }
    }

    private fun applyMeetingStyle() {
        setBackgroundColor(context.getColor(R.color.call_window_background))
        // findViewById returns null when the inflated layout has no view with this id, and then no
        // listener is attached.
        findViewById<LinearLayout>(R.id.meeting_menu_close)?.setOnClickListener(CloseMenuClickListener)
    }

    fun addPage(name: String, resSourceId: Int, page: BasePage<out PresenterView2>) {
        pageAdapter?.addPage(name, resSourceId, page)
    }

    /**
     * A single stateless listener object that all instances share.
     */
    private object CloseMenuClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            // Does nothing when either the app injector or its menuInfo is null.
            AppHolder.appInjector?.menuInfo?.setInMeetingCall(false)
        }
    }
}
