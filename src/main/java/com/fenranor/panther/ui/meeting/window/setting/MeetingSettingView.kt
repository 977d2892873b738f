/*
 * Builds the settings screen's view. It inflates a layout with a title, a navigator strip and a
 * page container, and wraps the strip and container in a PageNavigator that callers fill through
 * addPage. The close button only clears the in-meeting setting flag on the app's menu state; it
 * does not remove this view itself.
 */
package com.fenranor.panther.ui.meeting.window.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.ui.PresenterView2
import com.fenranor.panther.ui.widgets.navigator.BasePage
import com.fenranor.panther.ui.widgets.navigator.PageNavigator

/**
 * 视图：设置
 */
class MeetingSettingView : FrameLayout, SettingView {

    /**
     * The only constructor assigns this, so it is non-null once construction finishes.
     */
    var pageAdapter: PageNavigator? = null
        private set

    constructor(context: Context) : super(context) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.meeting_menu_setting_layout, this)

        val tvTitle = findViewById<AppCompatTextView>(R.id.tv_title)
        tvTitle.text = context.getString(R.string.title_setting)

        val llNavigator = findViewById<LinearLayout>(R.id.ll_navigator)
        val flPageContainer = findViewById<FrameLayout>(R.id.fl_page_container)
        pageAdapter = PageNavigator(context, llNavigator, flPageContainer)

        initListeners()
    }

    private fun initListeners() {
        this.setBackgroundColor(context.getColor(R.color.black2))

        findViewById<LinearLayout>(R.id.meeting_menu_close)?.setOnClickListener(MenuCloseListener)

    }

    /**
     * Holds no reference to the view; if the app injector or its menu state is null, the click
     * does nothing.
     */
    private object MenuCloseListener : OnClickListener {
        override fun onClick(view: View?) {
            val component = AppHolder.appInjector
            component?.menuInfo?.setInMeetingSetting(false)
        }
    }

    fun addPage(name: String, resSourceId: Int, page: BasePage<out PresenterView2>) {
        pageAdapter?.addPage(name, resSourceId, page)
    }
}
