/*
 * Constructs MeetingMediaService objects from nine dependencies: a context, two executors, local
 * media toggles, the SIP engine wrapper, meeting info, media settings, venue name state and user
 * session state. get pulls every value from its provider at call time and forwards it to
 * newInstance, which calls the constructor, so no instance is kept between calls. The constructor
 * and create take the providers in the same order in which newInstance takes the values.
 */
package com.fenranor.panther.service.meeting.media;

import android.content.Context;

import com.fenranor.panther.model.meeting.LocalMediaToggles;
import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.module.color.VenueNameState;
import com.fenranor.panther.media.MediaSettings;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.f.e.MeetingMediaService;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingServiceFactory implements Factory<MeetingMediaService> {
  /**
   * Unlike the other service factories, the context comes first here, ahead of the executors. That
   * order repeats in the constructor, create, get and newInstance, and must stay aligned with the
   * MeetingMediaService constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<LocalMediaToggles> configProvider;

  private final Provider<SipEngineWrapper> sipEngineProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<MediaSettings> mediaConfigProvider;

  /**
   * Typed as VenueNameState; its value goes to the eighth constructor argument, whatever the field
   * name suggests.
   */
  private final Provider<VenueNameState> generalSettingInfoProvider;

  private final Provider<UserSessionState> userInfoProvider;

  public MeetingServiceFactory(Provider<Context> contextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider, Provider<LocalMediaToggles> configProvider,
      Provider<SipEngineWrapper> sipEngineProvider, Provider<MeetingInfo> meetingInfoProvider,
      Provider<MediaSettings> mediaConfigProvider,
      Provider<VenueNameState> generalSettingInfoProvider,
      Provider<UserSessionState> userInfoProvider) {
    this.contextProvider = contextProvider;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.configProvider = configProvider;
    this.sipEngineProvider = sipEngineProvider;
    this.meetingInfoProvider = meetingInfoProvider;
    this.mediaConfigProvider = mediaConfigProvider;
    this.generalSettingInfoProvider = generalSettingInfoProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public MeetingMediaService get() {
    // All nine providers are resolved left to right in one argument list. If any provider throws,
    // construction stops before the MeetingMediaService constructor runs.
    return newInstance(contextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), configProvider.get(), sipEngineProvider.get(), meetingInfoProvider.get(), mediaConfigProvider.get(), generalSettingInfoProvider.get(), userInfoProvider.get());
  }

  public static MeetingServiceFactory create(Provider<Context> contextProvider,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider, Provider<LocalMediaToggles> configProvider,
      Provider<SipEngineWrapper> sipEngineProvider, Provider<MeetingInfo> meetingInfoProvider,
      Provider<MediaSettings> mediaConfigProvider,
      Provider<VenueNameState> generalSettingInfoProvider,
      Provider<UserSessionState> userInfoProvider) {
    return new MeetingServiceFactory(contextProvider, serviceThreadProvider, workerThreadProvider, configProvider, sipEngineProvider, meetingInfoProvider, mediaConfigProvider, generalSettingInfoProvider, userInfoProvider);
  }

  public static MeetingMediaService newInstance(Context context,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      LocalMediaToggles config, SipEngineWrapper sipEngine, MeetingInfo meetingInfo,
      MediaSettings mediaConfig,
      VenueNameState generalSettingInfo, UserSessionState userInfo) {
    // Returned without a null check, since a constructor call cannot yield null.
    return new MeetingMediaService(context, serviceThread, workerThread, config, sipEngine, meetingInfo, mediaConfig, generalSettingInfo, userInfo);
  }
}
