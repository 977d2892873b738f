/*
 * Builds the meeting settings screen: a navigator column on the left and a page container on the
 * right, filled with six setting pages. onCreateView inflates the layout and then calls initPages,
 * which wraps the two containers in a PageNavigator. initPages then takes the
 * MeetingSettingPresenter from the provider and builds each page with its matching sub-presenter.
 * The fragment's resume, pause, stop and destroy callbacks are passed on to the navigator, which
 * is the only shared state the pages see from here.
 */
package com.fenranor.panther.ui.home.more.meetingsetting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider

import com.fenranor.panther.R
import com.fenranor.panther.dagger.BaseFragment
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.PresenterView2
import com.fenranor.panther.ui.home.AFContactViewModel
import com.fenranor.panther.ui.home.more.meetingsetting.account.AccountSettingView
import com.fenranor.panther.ui.home.more.meetingsetting.audio.AudioSettingView
import com.fenranor.panther.ui.home.more.meetingsetting.general.GeneralSettingView
import com.fenranor.panther.ui.home.more.meetingsetting.layout.LayoutSettingView
import com.fenranor.panther.ui.home.more.meetingsetting.sip.SipSettingView2
import com.fenranor.panther.ui.home.more.meetingsetting.videosetting.VideoSettingPage
import com.fenranor.panther.ui.widgets.navigator.BasePage
import com.fenranor.panther.ui.widgets.navigator.PageNavigator

import dagger.Lazy
import kotlin.jvm.JvmField

class MeetingSettingFragment : BaseFragment() {
    /**
     * Exposed as a plain Java field so it can be assigned from outside. It must be set before
     * onCreateView runs; if it is null, every page is built with a null presenter.
     */
    @JvmField
    var settingPresenterProvider: Lazy<PresenterView<MeetingSettingView>>? = null

    /**
     * Set in onCreateView; initPages looks up all its views inside it, so it must be assigned
     * first.
     */
    private var rootView: View? = null
    /**
     * Stays null until initPages runs, or for good if rootView was null; every use is a safe call,
     * so the lifecycle forwarding then does nothing.
     */
    private var pageNavigator: PageNavigator? = null
    private var titleView: AppCompatTextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Obtains the activity-scoped contact view model
        activity?.let {
            // The instance is fetched from the activity's ViewModelStore but not kept here;
            // nothing is requested when the fragment has no activity.
            ViewModelProvider(it).get(AFContactViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView =  inflater.inflate(R.layout.fragment_meeting_setting, container, false)
        // Must follow the inflate, since page setup reads views from rootView.
        this.initPages()
        return rootView
    }

    fun initPages(){
        titleView = rootView?.findViewById(R.id.ptv_title)
        titleView?.setText(resources.getString(R.string.settings))

        rootView?.let {
            val leftPart: LinearLayout = it.findViewById(R.id.ll_navigator)
            val rightPart: FrameLayout = it.findViewById(R.id.fl_page_container)
            // context resolves through the getContext override below, so the navigator receives
            // the hosting activity.
            pageNavigator = PageNavigator(context, leftPart, rightPart)
        }

        // The safe cast yields null only when the provider is null; a provider returning any other
        // PresenterView type makes this line throw ClassCastException.
        var presenter = settingPresenterProvider?.get() as MeetingSettingPresenter?
        var videoPage = VideoSettingPage(context, presenter?.getVideoSettingPresenter())
        var audioPage = AudioSettingView(context, presenter?.getAudioSettingPresenter())
        var accountPage = AccountSettingView(context, presenter?.getAccountSettingPresenter())
        var sipSettingPage = SipSettingView2(context, presenter?.getSipSettingPresenter())
        var generalSettingPage = GeneralSettingView(context, presenter?.getGeneralSettingPresenter())
        var layoutSettingPage = LayoutSettingView(context, presenter?.getLayoutSettingPresenter())

        // Each addPage call pairs a string-resource title and a drawable with one page, in the
        // order video, audio, account, SIP, general, layout.
        var titleShipName: String = resources.getString(R.string.setting_tab_video)
        addPage(titleShipName, R.drawable.icon_video_white, videoPage)
        var titleAudioName: String = resources.getString(R.string.setting_tab_audio)
        addPage(titleAudioName, R.drawable.icon_audio_white, audioPage)
        var titleAccountName: String = getString(R.string.text_account_setting)
        addPage(titleAccountName, R.drawable.icon_account_white, accountPage)
        var titleSipSettingName: String = getString(R.string.text_sip_register)
        addPage(titleSipSettingName, R.drawable.icon_sip_white, sipSettingPage)
        var titleGeneralSetting:String = getString(R.string.text_general_setting)
        addPage(titleGeneralSetting, R.drawable.icon_general_white, generalSettingPage)
        var titleLayoutSetting:String = getString(R.string.text_layout_setting)
        addPage(titleLayoutSetting, R.drawable.icon_screen_mode, layoutSettingPage)
    }

    /**
     * Pages are silently dropped when pageNavigator was never created.
     */
    private fun addPage(name:String, resSourceId:Int, pageView: BasePage<out PresenterView2>){
        pageNavigator?.addPage(name, resSourceId, pageView)
    }

    /**
     * Returns the hosting activity; the cast throws when activity is null, as before attach or
     * after detach.
     */
    override fun getContext(): Context = this.activity as Context

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        pageNavigator?.onResume()
    }

    override fun onPause() {
        super.onPause()
        pageNavigator?.onPause()
    }

    override fun onStop() {
        super.onStop()
        pageNavigator?.onStop()
    }

    /**
     * Unlike the other callbacks, the navigator is told before super runs.
     */
    override fun onDestroy() {
        pageNavigator?.onDestroy()
        super.onDestroy()
    }
}
