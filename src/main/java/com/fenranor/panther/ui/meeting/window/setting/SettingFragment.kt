/*
 * Hosts the settings screen as a fragment with four pages: video, audio, general and layout. Each
 * page is given its sub-presenter from the injected SettingPresenter. onCreateView builds a fresh
 * MeetingSettingView and keeps its navigator. The fragment's resume, pause, stop and destroy
 * callbacks are forwarded to that navigator as they happen.
 */
package com.fenranor.panther.ui.meeting.window.setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenranor.panther.R
import com.fenranor.panther.dagger.BaseFragment
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.home.more.meetingsetting.audio.AudioSettingView
import com.fenranor.panther.ui.home.more.meetingsetting.general.GeneralSettingView
import com.fenranor.panther.ui.home.more.meetingsetting.layout.LayoutSettingView
import com.fenranor.panther.ui.home.more.meetingsetting.videosetting.VideoSettingPage
import com.fenranor.panther.ui.widgets.navigator.PageNavigator
import dagger.Lazy
import javax.inject.Inject

class SettingFragment : BaseFragment() {

    /**
     * Injected field; while it is null, bindPages passes null sub-presenters to every page.
     */
    @Inject
    @JvmField
    var settingPresenterProvider: Lazy<PresenterView<SettingView>>? = null

    private var pageAdapter: PageNavigator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val settingView = MeetingSettingView(getContext())

        // A recreated view replaces the navigator, so the previous navigator's pages are destroyed
        // first.
        pageAdapter?.onDestroy()
        pageAdapter = settingView.pageAdapter
        bindPages(settingView)
        return settingView
    }

    /**
     * Pages are added in the order video, audio, general, layout. Each getContext call here throws
     * if the fragment has no activity.
     */
    fun bindPages(meetingSettingView: MeetingSettingView) {
        // 创建各种设置页面
        val presenter = settingPresenterProvider?.get() as SettingPresenter?
        val videoSettingPage = VideoSettingPage(getContext(), presenter?.getVideoPresenter())
        val audioSettingPage = AudioSettingView(getContext(), presenter?.getAudioPresenter())
        val generalSettingPage = GeneralSettingView(getContext(), presenter?.getGeneralPresenter())
        val layoutSettingPage = LayoutSettingView(getContext(), presenter?.getLayoutPresenter())

        // 初始化页面
        meetingSettingView.addPage(
                getString(R.string.setting_tab_video),
                R.drawable.icon_video,
                videoSettingPage
        )
        meetingSettingView.addPage(
                getString(R.string.setting_tab_audio),
                R.drawable.icon_audio,
                audioSettingPage
        )
        meetingSettingView.addPage(
            getString(R.string.text_general_setting),
            R.drawable.icon_general,
            generalSettingPage
        )
        meetingSettingView.addPage(
            getString(R.string.text_layout_setting),
            R.drawable.icon_screen_mode,
            layoutSettingPage
        )
    }

    override fun onResume() {
        super.onResume()
        pageAdapter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        pageAdapter?.onPause()
    }

    override fun onStop() {
        super.onStop()
        pageAdapter?.onStop()
    }

    override fun onDestroy() {
        // The pages are destroyed before the base fragment runs its own teardown.
        pageAdapter?.onDestroy()
        super.onDestroy()
    }

    /**
     * Returns the host activity rather than the base context. When the fragment has no activity,
     * this throws TypeCastException instead of returning null.
     */
    override fun getContext(): Context =
        activity ?: throw TypeCastException("null cannot be cast to non-null type android.content.Context")

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
