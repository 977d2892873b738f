/*
 * Shows the meeting settings as a full-screen overlay window that holds only a video settings
 * page. createView builds a MeetingSettingView, keeps its page navigator and adds the page.
 * onViewShown then attaches the shared settings presenter and resumes the pages. animateHide
 * detaches the presenter and runs the pages through pause, stop and destroy. The navigator field
 * stays null until createView runs, so lifecycle calls made before that do nothing.
 */
package com.fenranor.panther.ui.meeting.window.setting

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.home.more.meetingsetting.videosetting.VideoSettingPage
import com.fenranor.panther.ui.widgets.alert.OverlayWindow
import com.fenranor.panther.ui.widgets.navigator.PageNavigator
import com.maxhub.logger.Logger
import dagger.Lazy
import java.lang.ref.WeakReference
import javax.inject.Provider

/**
 * This overlay version shows only the video page. The activity is taken from the provider each
 * time a view is built, or the overlay's own context once it is gone.
 */
class MeetingSettingController(
    mContext: Context,
    private val mActivityProvider: Provider<WeakReference<Activity>>,
    private val mMeetingSettingPresenter: Lazy<PresenterView<SettingView>>
) : OverlayWindow(mContext) {

    /**
     * createView sets this and replaces it on each rebuild; the pages are destroyed only in
     * animateHide.
     */
    private var pageAdapter: PageNavigator? = null
    private val activity: Context
        get() = mActivityProvider.get().get() ?: context

    companion object {
        const val TAG = "MeetingSettingControlle"
    }

    init {
        // The provider must hold a live activity when the overlay is constructed; a cleared
        // reference throws NullPointerException here.
        mActivityProvider.get().get()!!
    }

    override fun createView(context: Context, inflater: LayoutInflater, params: WindowManager.LayoutParams): View {
        params.let {
            it.gravity = Gravity.CENTER
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val settingView = MeetingSettingView(activity)

        pageAdapter = settingView.pageAdapter
        bindPages(settingView)
        return settingView
    }

    fun bindPages(meetingSettingView: MeetingSettingView) {
        // 创建各种设置页面
        val presenter = mMeetingSettingPresenter.get() as SettingPresenter

        // The page gets the activity context, while its tab title below is read from the overlay's
        // own context.
        val videoSettingPage = VideoSettingPage(activity, presenter.getVideoPresenter())
        // 初始化页面
        meetingSettingView.addPage(
                context.getString(R.string.setting_tab_video),
                R.drawable.icon_video,
                videoSettingPage
        )
    }

    override fun onViewShown(contentView: View) {
        Logger.info(TAG, "MeetingSettingController onShow")
        val presenter = mMeetingSettingPresenter.get()
        presenter.attachView(contentView as SettingView)
        pageAdapter?.onResume()
    }

    /**
     * No hide animation runs here: the callback is invoked right away, once the presenter is
     * detached and the pages are destroyed.
     */
    override fun animateHide(contentView: View, onTransactionFinish: () -> Unit) {
        Logger.info(TAG, "MeetingSettingController onHide")
        val presenter = mMeetingSettingPresenter.get()
        presenter.detachView(contentView as SettingView)
        pageAdapter?.onPause()
        pageAdapter?.onStop()
        pageAdapter?.onDestroy()
        onTransactionFinish()
    }

    override fun onDismissed() {}

}
