/*
 * Holds the shared services for the settings screen and builds one sub-presenter per settings page
 * from them. The constructor stores the services in fields, and the init block then creates the
 * video, audio, account, SIP, general and layout presenters, each given only the services it
 * needs. Each one is created once per instance and kept in a field, so every getter call returns
 * the same object. The fragment casts the injected presenter to this class and reads the getters
 * to build its pages. Attaching or detaching a MeetingSettingView does nothing here.
 */
package com.fenranor.panther.ui.home.more.meetingsetting

import android.content.Context

import com.fenranor.panther.media.MediaSettings
import com.fenranor.panther.module.color.LayoutTypeState
import com.fenranor.panther.module.color.VenueNameState
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.app.login.LoginCallback
import com.fenranor.panther.service.app.sip.SipController
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.sip.callback.SipEngineWrapper
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.home.more.meetingsetting.account.AccountSettingPresenter
import com.fenranor.panther.ui.home.more.meetingsetting.account.ConfirmView
import com.fenranor.panther.ui.home.more.meetingsetting.audio.AudioSettingPresenter
import com.fenranor.panther.ui.home.more.meetingsetting.audio.AudioView
import com.fenranor.panther.ui.home.more.meetingsetting.general.GeneralSettingPresenter
import com.fenranor.panther.ui.home.more.meetingsetting.general.GeneralView
import com.fenranor.panther.ui.home.more.meetingsetting.layout.LayoutSettingPresenter
import com.fenranor.panther.ui.home.more.meetingsetting.layout.ScreenModeView
import com.fenranor.panther.ui.home.more.meetingsetting.sip.SipSettingPresenter
import com.fenranor.panther.ui.home.more.meetingsetting.sip.SipSettingView
import com.fenranor.panther.ui.home.more.meetingsetting.videosetting.HistoryView
import com.fenranor.panther.ui.home.more.meetingsetting.videosetting.VideoSettingPresenter

import io.reactivex.Observable

class MeetingSettingPresenter(
    mContext: Context,
    mIsAppActiveProvider: Observable<Boolean>,
    mLoginService: LoginCallback,
    mUserInfo: UserSessionState,
    mSipEngine: SipEngineWrapper,
    mTempPersistent: PantherSettings,
    mSipService: SipController,
    mGeneralSettingInfo: VenueNameState,
    mLayoutSettingInfo: LayoutTypeState,
    mMediaConfig: MediaSettings
) :
    AbstractPresenter<MeetingSettingView>() {
    /**
     * Passed to all six sub-presenters.
     */
    private val context
            : Context
    private val loginService : LoginCallback
    private val userInfo : UserSessionState
    private val sipEngine: SipEngineWrapper
    /**
     * The video, SIP and general presenters all receive this same PantherSettings object, so their
     * changes go to one shared store.
     */
    private val tempPersistent: PantherSettings
    private val sipService:SipController
    private val generalSettingInfo: VenueNameState
    private val layoutSettingInfo: LayoutTypeState
    private val mediaConfig: MediaSettings

    /**
     * Stored under the PresenterView interface type; the getters below cast back to the concrete
     * classes, and those casts hold because init assigns exactly those classes.
     */
    private val videoPresenter:PresenterView<HistoryView>
    private val audioPresenter:PresenterView<AudioView>
    private val accountPresenter:PresenterView<ConfirmView>
    private val sipPresenter:PresenterView<SipSettingView>
    private val generalPresenter:PresenterView<GeneralView>
    private val layoutPresenter:PresenterView<ScreenModeView>

    /**
     * The fields are assigned before the sub-presenters are built because those constructors read
     * the fields, not the parameters; Kotlin rejects reading a val before it is initialised.
     */
    init {
        this.context = mContext
        this.loginService = mLoginService
        this.userInfo = mUserInfo
        this.sipEngine = mSipEngine
        this.tempPersistent = mTempPersistent
        this.sipService = mSipService
        this.generalSettingInfo = mGeneralSettingInfo
        this.layoutSettingInfo = mLayoutSettingInfo
        this.mediaConfig = mMediaConfig

        videoPresenter = VideoSettingPresenter(context, sipEngine, mediaConfig, tempPersistent)
        // Only the context reaches the audio presenter; none of the injected services are passed
        // to it.
        audioPresenter = AudioSettingPresenter(context, null, null)
        accountPresenter = AccountSettingPresenter(context, loginService, userInfo)
        sipPresenter = SipSettingPresenter(context, tempPersistent, sipService)
        generalPresenter = GeneralSettingPresenter(context, tempPersistent, generalSettingInfo)
        layoutPresenter = LayoutSettingPresenter(context, layoutSettingInfo)
    }

    /**
     * The sub-presenters are not attached or detached from these hooks.
     */
    override fun onViewAttached(view: MeetingSettingView) {

    }

    override fun onViewDetached(view: MeetingSettingView) {

    }

    /**
     * The getters return the single instances made in init, with no new presenter per call.
     */
    fun getVideoSettingPresenter():VideoSettingPresenter = videoPresenter as VideoSettingPresenter

    fun getAudioSettingPresenter():AudioSettingPresenter = audioPresenter as AudioSettingPresenter

    fun getAccountSettingPresenter():AccountSettingPresenter = accountPresenter as AccountSettingPresenter

    fun getSipSettingPresenter():SipSettingPresenter = sipPresenter as SipSettingPresenter

    fun getGeneralSettingPresenter():GeneralSettingPresenter = generalPresenter as GeneralSettingPresenter

    fun getLayoutSettingPresenter():LayoutSettingPresenter = layoutPresenter as LayoutSettingPresenter
}
