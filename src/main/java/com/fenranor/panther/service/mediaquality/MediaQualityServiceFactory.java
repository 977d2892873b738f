package com.fenranor.panther.service.mediaquality;

import android.content.Context;

import com.fenranor.panther.model.meeting.MediaQualitySource;
import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import d.d.c_2;
import e.a.a;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Produces the concrete MediaQualityPoller, a new one on each get(). Nothing here is shared
 * between calls.
 */
public final class MediaQualityServiceFactory implements c_2<MediaQualityPoller> {
  private final a<ScheduledExecutorService> serviceThreadProvider;

  private final a<ScheduledExecutorService> workerThreadProvider;

  private final a<Context> contextProvider;

  private final a<MeetingInfo> meetingInfoProvider;

  private final a<SipEngineWrapper> sipEngineProvider;

  /**
   * This yields MediaQualitySource, which is passed on as mediaQualityInfo.
   */
  private final a<MediaQualitySource> mediaQualityInfoProvider;

  public MediaQualityServiceFactory(a<ScheduledExecutorService> serviceThreadProvider,
      a<ScheduledExecutorService> workerThreadProvider, a<Context> contextProvider,
      a<MeetingInfo> meetingInfoProvider,
      a<SipEngineWrapper> sipEngineProvider,
      a<MediaQualitySource> mediaQualityInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = contextProvider;
    this.meetingInfoProvider = meetingInfoProvider;
    this.sipEngineProvider = sipEngineProvider;
    this.mediaQualityInfoProvider = mediaQualityInfoProvider;
  }

  @Override
  public MediaQualityPoller get() {
    // Order follows the constructor: service thread, worker thread, then context. The executors
    // have the same type, so a swap would still compile.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), meetingInfoProvider.get(), sipEngineProvider.get(), mediaQualityInfoProvider.get());
  }

  public static MediaQualityServiceFactory create(a<ScheduledExecutorService> serviceThreadProvider,
      a<ScheduledExecutorService> workerThreadProvider, a<Context> contextProvider,
      a<MeetingInfo> meetingInfoProvider,
      a<SipEngineWrapper> sipEngineProvider,
      a<MediaQualitySource> mediaQualityInfoProvider) {
    return new MediaQualityServiceFactory(serviceThreadProvider, workerThreadProvider, contextProvider, meetingInfoProvider, sipEngineProvider, mediaQualityInfoProvider);
  }

  /**
   * Static builder for callers that already hold all six values and need no providers.
   */
  public static MediaQualityPoller newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context context, MeetingInfo meetingInfo,
      SipEngineWrapper sipEngine,
      MediaQualitySource mediaQualityInfo) {
    return new MediaQualityPoller(serviceThread, workerThread, context, meetingInfo, sipEngine, mediaQualityInfo);
  }
}
