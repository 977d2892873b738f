/*
 * Builds a SettingPresenter from eight dependencies: a context, the SIP engine wrapper, layout and
 * venue-name state, media settings, persistent settings, a media-quality source and the
 * media-quality service. The constructor only stores the eight providers, so nothing is resolved
 * until get() runs. get() pulls one value from each provider and hands them to newInstance. The
 * static create method is a shorthand for the constructor, and newInstance lets a caller that
 * already holds the values build the presenter without any providers.
 */
package com.fenranor.panther.ui.meeting.window.setting;

import android.content.Context;

import com.fenranor.panther.media.MediaSettings;
import com.fenranor.panther.model.meeting.MediaQualitySource;
import com.fenranor.panther.module.color.LayoutTypeState;
import com.fenranor.panther.module.color.VenueNameState;
import com.fenranor.panther.service.mediaquality.MediaQualityService;
import com.fenranor.panther.service.persistent.PantherSettings;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SettingConfigFactory implements Factory<SettingPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SipEngineWrapper> sipEngineProvider;

  private final Provider<LayoutTypeState> layoutSettingInfoProvider;

  private final Provider<MediaSettings> mediaConfigProvider;

  private final Provider<PantherSettings> tempPersistentProvider;

  private final Provider<VenueNameState> generalSettingInfoProvider;

  private final Provider<MediaQualitySource> mediaQualityInfoProvider;

  private final Provider<MediaQualityService> mediaStatisticsServiceProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependency. A
   * null provider is not checked here and would only fail later, when get() dereferences it.
   */
  public SettingConfigFactory(
                                Provider<Context> contextProvider,
                                Provider<SipEngineWrapper> sipEngineProvider,
                                Provider<LayoutTypeState> layoutSettingInfoProvider,
                                Provider<MediaSettings> mediaConfigProvider,
                                Provider<PantherSettings> tempPersistentProvider,
                                Provider<VenueNameState> generalSettingInfoProvider,
                                Provider<MediaQualitySource> mediaQualityInfoProvider,
                                Provider<MediaQualityService> mediaStatisticsServiceProvider) {
    
    this.contextProvider = contextProvider;
    this.sipEngineProvider = sipEngineProvider;
    this.layoutSettingInfoProvider = layoutSettingInfoProvider;
    this.mediaConfigProvider = mediaConfigProvider;
    this.tempPersistentProvider = tempPersistentProvider;
    this.generalSettingInfoProvider = generalSettingInfoProvider;
    this.mediaQualityInfoProvider = mediaQualityInfoProvider;
    this.mediaStatisticsServiceProvider = mediaStatisticsServiceProvider;
  }

  @Override
  public SettingPresenter get() {
    // Every call resolves all providers again and constructs a new SettingPresenter, so two calls
    // give two presenters. Whether those presenters receive shared dependencies depends on how
    // each provider scopes its value. Java evaluates the arguments left to right, so the context
    // is obtained first and the media-quality service last.
    return newInstance(contextProvider.get(), sipEngineProvider.get(), layoutSettingInfoProvider.get(), mediaConfigProvider.get(), tempPersistentProvider.get(), generalSettingInfoProvider.get(), mediaQualityInfoProvider.get(), mediaStatisticsServiceProvider.get());
  }

  public static SettingConfigFactory create(
          Provider<Context> contextProvider,
          Provider<SipEngineWrapper> sipEngineProvider,
          Provider<LayoutTypeState> layoutSettingInfoProvider,
          Provider<MediaSettings> mediaConfigProvider,
          Provider<PantherSettings> tempPersistentProvider,
          Provider<VenueNameState> generalSettingInfoProvider,
          Provider<MediaQualitySource> mediaQualityInfoProvider,
          Provider<MediaQualityService> mediaStatisticsServiceProvider) {
    return new SettingConfigFactory(contextProvider, sipEngineProvider, layoutSettingInfoProvider, mediaConfigProvider, tempPersistentProvider, generalSettingInfoProvider, mediaQualityInfoProvider, mediaStatisticsServiceProvider);
  }

  public static SettingPresenter newInstance(Context context, SipEngineWrapper sipEngine,
                                             LayoutTypeState layoutSettingInfo, MediaSettings mediaConfig, PantherSettings tempPersistent,
                                             VenueNameState generalSettingInfo, MediaQualitySource mediaQualityInfo,
                                             MediaQualityService mediaStatisticsService) {
    // Passes each value straight through with no null checks, so any validation is left to the
    // SettingPresenter constructor.
    return new SettingPresenter(context, sipEngine, layoutSettingInfo, mediaConfig, tempPersistent, generalSettingInfo, mediaQualityInfo, mediaStatisticsService);
  }
}
