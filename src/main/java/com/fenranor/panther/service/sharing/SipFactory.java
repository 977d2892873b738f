package com.fenranor.panther.service.sharing;

import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import d.d.c_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a ScreenSharingController from two executors, the SIP engine wrapper and the meeting
 * info, and returns a new instance on every get.
 */
public final class SipFactory implements c_2<ScreenSharingController> {
  /**
   * This field has the same type as workerThreadProvider, so swapping the two compiles silently.
   */
  private final e.a.a<ScheduledExecutorService> serviceThreadProvider;

  private final e.a.a<ScheduledExecutorService> workerThreadProvider;

  private final e.a.a<SipEngineWrapper> mSipEngineProvider;

  private final e.a.a<MeetingInfo> mMeetingInfoProvider;

  public SipFactory(
      e.a.a<ScheduledExecutorService> serviceThreadProvider,
      e.a.a<ScheduledExecutorService> workerThreadProvider,
      e.a.a<SipEngineWrapper> mSipEngineProvider,
      e.a.a<MeetingInfo> mMeetingInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.mSipEngineProvider = mSipEngineProvider;
    this.mMeetingInfoProvider = mMeetingInfoProvider;
  }

  @Override
  public ScreenSharingController get() {
    // Resolves all four dependencies on every call, in argument order.
    return newInstance(
        serviceThreadProvider.get(),
        workerThreadProvider.get(),
        mSipEngineProvider.get(),
        mMeetingInfoProvider.get());
  }

  public static SipFactory create(
      e.a.a<ScheduledExecutorService> serviceThreadProvider,
      e.a.a<ScheduledExecutorService> workerThreadProvider,
      e.a.a<SipEngineWrapper> mSipEngineProvider,
      e.a.a<MeetingInfo> mMeetingInfoProvider) {
    return new SipFactory(
        serviceThreadProvider,
        workerThreadProvider,
        mSipEngineProvider,
        mMeetingInfoProvider);
  }

  public static ScreenSharingController newInstance(
      ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread,
      SipEngineWrapper mSipEngine,
      MeetingInfo mMeetingInfo) {
    return new ScreenSharingController(
        serviceThread,
        workerThread,
        mSipEngine,
        mMeetingInfo);
  }
}
