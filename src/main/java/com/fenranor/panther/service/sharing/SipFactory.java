/*
 * Creates a new ScreenSharingController for Dagger injection on each get() call. It resolves four
 * stored providers in order (service executor, worker executor, SIP engine wrapper, meeting info)
 * and forwards them through newInstance to the controller's constructor. create() only wraps the
 * providers without calling any of them. Sharing of the engine or meeting data between controllers
 * depends on the providers supplied.
 */
package com.fenranor.panther.service.sharing;

import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class SipFactory implements Factory<ScreenSharingController> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<SipEngineWrapper> mSipEngineProvider;

  private final Provider<MeetingInfo> mMeetingInfoProvider;

  public SipFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<SipEngineWrapper> mSipEngineProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.mSipEngineProvider = mSipEngineProvider;
    this.mMeetingInfoProvider = mMeetingInfoProvider;
  }

  @Override
  public ScreenSharingController get() {
    // Resolves the providers left to right; if one throws, the remaining providers are not called.
    return newInstance(
        serviceThreadProvider.get(),
        workerThreadProvider.get(),
        mSipEngineProvider.get(),
        mMeetingInfoProvider.get());
  }

  public static SipFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<SipEngineWrapper> mSipEngineProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    return new SipFactory(
        serviceThreadProvider,
        workerThreadProvider,
        mSipEngineProvider,
        mMeetingInfoProvider);
  }

  /**
   * The two ScheduledExecutorService parameters can be swapped without a compile error, so keep
   * serviceThread first to match the controller's constructor.
   */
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
