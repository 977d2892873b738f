/*
 * Builds and holds the four presenters behind the settings pages and hands each one out under its
 * concrete type. The constructor stores the injected services, and init creates the video, audio,
 * layout and general presenters, which all share the same context. The settings store is passed to
 * both the video and the general presenters. Pages get their presenters through the four getters,
 * while this presenter's own attach and detach callbacks do nothing.
 */
package com.fenranor.panther.ui.meeting.window.setting

import android.content.Context
import com.fenranor.panther.model.meeting.MediaQualitySource
import com.fenranor.panther.module.color.LayoutTypeState
import com.fenranor.panther.module.color.VenueNameState
import com.fenranor.panther.media.MediaSettings
import com.fenranor.panther.service.mediaquality.MediaQualityService
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.sip.callback.SipEngineWrapper
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.PresenterView
import com.fenranor.panther.ui.home.more.meetingsetting.audio.AudioSettingPresenter
import com.fenranor.panther.ui.home.more.meetingsetting.audio.AudioView
import com.fenranor.panther.ui.home.more.meetingsetting.general.GeneralSettingPresenter
import com.fenranor.panther.ui.home.more.meetingsetting.general.GeneralView
import com.fenranor.panther.ui.home.more.meetingsetting.layout.LayoutSettingPresenter
import com.fenranor.panther.ui.home.more.meetingsetting.layout.ScreenModeView
import com.fenranor.panther.ui.home.more.meetingsetting.videosetting.HistoryView
import com.fenranor.panther.ui.home.more.meetingsetting.videosetting.VideoSettingPresenter

class SettingPresenter constructor(
    mContext: Context,
    mSipEngine: SipEngineWrapper,
    mLayoutSettingInfo: LayoutTypeState,
    mMediaConfig: MediaSettings,
    mTempPersistent: PantherSettings,
    mGeneralSettingInfo: VenueNameState,
    mMediaQualityInfo: MediaQualitySource,
    mMediaStatisticsService: MediaQualityService
) : AbstractPresenter<SettingView>(
) {

    private val context: Context
    private val sipEngine: SipEngineWrapper
    private val layoutSettingInfo: LayoutTypeState
    private val mediaConfig: MediaSettings
    private val tempPersistent: PantherSettings
    private val generalSettingInfo: VenueNameState
    private val mediaQualityInfo: MediaQualitySource
    private val mediaStatisticsService: MediaQualityService

    /**
     * These are typed as the view-generic interface, and each getter casts back to the concrete
     * class that init created. The fields are private vals set only in init, so the cast finds the
     * expected type.
     */
    private val videoPresenter: PresenterView<HistoryView>
    private val audioPresenter: PresenterView<AudioView>
    private val layoutPresenter: PresenterView<ScreenModeView>
    private val generalPresenter: PresenterView<GeneralView>


    init {
        this.context = mContext
        this.sipEngine = mSipEngine
        this.layoutSettingInfo = mLayoutSettingInfo
        this.mediaConfig = mMediaConfig
        this.tempPersistent = mTempPersistent
        this.generalSettingInfo = mGeneralSettingInfo
        this.mediaQualityInfo = mMediaQualityInfo
        this.mediaStatisticsService = mMediaStatisticsService
        // These constructors read the fields assigned just above, so those assignments must come
        // first.
        this.videoPresenter = VideoSettingPresenter(context, sipEngine, mediaConfig, tempPersistent)
        this.audioPresenter = AudioSettingPresenter(context, mediaQualityInfo, mediaStatisticsService)
        this.layoutPresenter = LayoutSettingPresenter(context, layoutSettingInfo)
        this.generalPresenter = GeneralSettingPresenter(context, tempPersistent, generalSettingInfo)
    }

    /**
     * Attaching a SettingView does not reach the sub-presenters; each page receives its own
     * sub-presenter from the getters below.
     */
    override fun onViewAttached(view: SettingView) {
    }

    override fun onViewDetached(view: SettingView) {

    }

    /**
     * Uses a safe cast, so a type mismatch raises TypeCastException with a fixed message instead
     * of returning null. Because init stores a VideoSettingPresenter, every call returns that same
     * instance.
     */
    fun getVideoPresenter(): VideoSettingPresenter {
        return videoPresenter as? VideoSettingPresenter ?: throw TypeCastException("null cannot be cast to non-null type com.fenranor.panther.ui.home.more.meetingsetting.video.VideoSettingPresenter")
    }

    /**
     * Repeated calls on this presenter return the one AudioSettingPresenter built in init.
     */
    fun getAudioPresenter(): AudioSettingPresenter {
        return audioPresenter as? AudioSettingPresenter ?: throw TypeCastException("null cannot be cast to non-null type com.fenranor.panther.ui.home.more.meetingsetting.audio.AudioSettingPresenter")
    }

    /**
     * The general presenter shares the settings store with the video presenter.
     */
    fun getGeneralPresenter(): GeneralSettingPresenter {
        return generalPresenter as? GeneralSettingPresenter ?: throw TypeCastException("null cannot be cast to non-null type com.fenranor.panther.ui.home.more.meetingsetting.general.GeneralSettingPresenter")
    }

    /**
     * init builds this one from the context and the layout state only.
     */
    fun getLayoutPresenter(): LayoutSettingPresenter {
        return layoutPresenter as? LayoutSettingPresenter ?: throw TypeCastException("null cannot be cast to non-null type com.fenranor.panther.ui.home.more.meetingsetting.layout.LayoutSettingPresenter")
    }
}
