/*
 * Provides MediaQualityPoller instances from two executors, a context, meeting info, the SIP
 * engine wrapper and a media quality source. get resolves all six providers on each call and hands
 * them to newInstance, which calls the poller's constructor, so every get yields a fresh poller.
 * create is the static entry point for building the factory from providers.
 */
package com.fenranor.panther.service.mediaquality;

import android.content.Context;

import com.fenranor.panther.model.meeting.MediaQualitySource;
import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MediaQualityServiceFactory implements Factory<MediaQualityPoller> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<SipEngineWrapper> sipEngineProvider;

  private final Provider<MediaQualitySource> mediaQualityInfoProvider;

  public MediaQualityServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> contextProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<SipEngineWrapper> sipEngineProvider,
      Provider<MediaQualitySource> mediaQualityInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = contextProvider;
    this.meetingInfoProvider = meetingInfoProvider;
    this.sipEngineProvider = sipEngineProvider;
    this.mediaQualityInfoProvider = mediaQualityInfoProvider;
  }

  @Override
  public MediaQualityPoller get() {
    // Argument order must match newInstance exactly. The two executor providers share a type, so
    // swapping them would compile yet give the poller its threads reversed.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), meetingInfoProvider.get(), sipEngineProvider.get(), mediaQualityInfoProvider.get());
  }

  public static MediaQualityServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> contextProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<SipEngineWrapper> sipEngineProvider,
      Provider<MediaQualitySource> mediaQualityInfoProvider) {
    return new MediaQualityServiceFactory(serviceThreadProvider, workerThreadProvider, contextProvider, meetingInfoProvider, sipEngineProvider, mediaQualityInfoProvider);
  }

  public static MediaQualityPoller newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context context, MeetingInfo meetingInfo,
      SipEngineWrapper sipEngine,
      MediaQualitySource mediaQualityInfo) {
    // The concrete MediaQualityPoller is returned as built, with no null check or wrapping between
    // the constructor and the caller.
    return new MediaQualityPoller(serviceThread, workerThread, context, meetingInfo, sipEngine, mediaQualityInfo);
  }
}
