package com.fenranor.panther.service.meeting.media;

import android.content.Context;

import com.fenranor.panther.model.meeting.LocalMediaToggles;
import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.module.color.VenueNameState;
import com.fenranor.panther.media.MediaSettings;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import d.d.c_2;
import e.a.a;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Each get() pulls all nine dependencies again and constructs a new MeetingMediaService. Nothing
 * is cached here.
 */
public final class MeetingServiceFactory implements c_2<MeetingMediaService> {
  private final a<Context> contextProvider;

  private final a<ScheduledExecutorService> serviceThreadProvider;

  private final a<ScheduledExecutorService> workerThreadProvider;

  /**
   * This yields LocalMediaToggles, which is passed on as the config argument.
   */
  private final a<LocalMediaToggles> configProvider;

  private final a<SipEngineWrapper> sipEngineProvider;

  private final a<MeetingInfo> meetingInfoProvider;

  private final a<MediaSettings> mediaConfigProvider;

  /**
   * This yields VenueNameState, which the constructor receives as generalSettingInfo.
   */
  private final a<VenueNameState> generalSettingInfoProvider;

  /**
   * This yields UserSessionState, which the constructor receives as userInfo.
   */
  private final a<UserSessionState> userInfoProvider;

  public MeetingServiceFactory(a<Context> contextProvider,
      a<ScheduledExecutorService> serviceThreadProvider,
      a<ScheduledExecutorService> workerThreadProvider, a<LocalMediaToggles> configProvider,
      a<SipEngineWrapper> sipEngineProvider, a<MeetingInfo> meetingInfoProvider,
      a<MediaSettings> mediaConfigProvider,
      a<VenueNameState> generalSettingInfoProvider,
      a<UserSessionState> userInfoProvider) {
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
    // Argument order must match the constructor: context first, then the service thread before the
    // worker thread. The two executors have the same type, so swapping them compiles without
    // warning.
    return newInstance(contextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), configProvider.get(), sipEngineProvider.get(), meetingInfoProvider.get(), mediaConfigProvider.get(), generalSettingInfoProvider.get(), userInfoProvider.get());
  }

  public static MeetingServiceFactory create(a<Context> contextProvider,
      a<ScheduledExecutorService> serviceThreadProvider,
      a<ScheduledExecutorService> workerThreadProvider, a<LocalMediaToggles> configProvider,
      a<SipEngineWrapper> sipEngineProvider, a<MeetingInfo> meetingInfoProvider,
      a<MediaSettings> mediaConfigProvider,
      a<VenueNameState> generalSettingInfoProvider,
      a<UserSessionState> userInfoProvider) {
    return new MeetingServiceFactory(contextProvider, serviceThreadProvider, workerThreadProvider, configProvider, sipEngineProvider, meetingInfoProvider, mediaConfigProvider, generalSettingInfoProvider, userInfoProvider);
  }

  /**
   * Static entry point that builds the service from ready values and bypasses the providers
   * entirely.
   */
  public static MeetingMediaService newInstance(Context context,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      LocalMediaToggles config, SipEngineWrapper sipEngine, MeetingInfo meetingInfo,
      MediaSettings mediaConfig,
      VenueNameState generalSettingInfo, UserSessionState userInfo) {
    return new MeetingMediaService(context, serviceThread, workerThread, config, sipEngine, meetingInfo, mediaConfig, generalSettingInfo, userInfo);
  }
}
