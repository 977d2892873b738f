/*
 * Creates a new MeetingController for Dagger injection from eight providers, not a layout object.
 * The constructor or create() stores the providers, and each get() call resolves all of them left
 * to right. It passes the values to newInstance, which forwards them in the same order to
 * MeetingController's constructor. Two pairs share roles that are easy to confuse: serviceThread
 * and workerThread are both ScheduledExecutorService, and the controller receives both a
 * SipEngineWrapper and an IMeetingEngine.
 */
package com.fenranor.panther.service.layout;

import android.content.Context;

import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine;
import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.service.app.login.LoginCallback;
import com.fenranor.panther.service.factory.call.CallListener;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class LayoutFactory implements Factory<MeetingController> {
  /**
   * Same type as workerThreadProvider, so only position distinguishes the two executors in every
   * call below.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<MeetingInfo> mMeetingInfoProvider;

  private final Provider<SipEngineWrapper> mSipEngineProvider;

  private final Provider<IMeetingEngine> mMeetingEngineProvider;

  /**
   * Yields a CallListener and, next line, a LoginCallback, whatever the "Service" suffixes
   * suggest.
   */
  private final Provider<CallListener> mMeetingControlServiceProvider;

  private final Provider<LoginCallback> mLoginServiceProvider;

  public LayoutFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<SipEngineWrapper> mSipEngineProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<CallListener> mMeetingControlServiceProvider,
      Provider<LoginCallback> mLoginServiceProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.mContextProvider = mContextProvider;
    this.mMeetingInfoProvider = mMeetingInfoProvider;
    this.mSipEngineProvider = mSipEngineProvider;
    this.mMeetingEngineProvider = mMeetingEngineProvider;
    this.mMeetingControlServiceProvider = mMeetingControlServiceProvider;
    this.mLoginServiceProvider = mLoginServiceProvider;
  }

  @Override
  public MeetingController get() {
    // Every provider is called once per get(), in this order. An exception from any provider stops
    // the build and skips the providers after it.
    return newInstance(
        serviceThreadProvider.get(),
        workerThreadProvider.get(),
        mContextProvider.get(),
        mMeetingInfoProvider.get(),
        mSipEngineProvider.get(),
        mMeetingEngineProvider.get(),
        mMeetingControlServiceProvider.get(),
        mLoginServiceProvider.get());
  }

  /**
   * Stores the providers without calling them.
   */
  public static LayoutFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<SipEngineWrapper> mSipEngineProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<CallListener> mMeetingControlServiceProvider,
      Provider<LoginCallback> mLoginServiceProvider) {
    return new LayoutFactory(
        serviceThreadProvider,
        workerThreadProvider,
        mContextProvider,
        mMeetingInfoProvider,
        mSipEngineProvider,
        mMeetingEngineProvider,
        mMeetingControlServiceProvider,
        mLoginServiceProvider);
  }

  /**
   * Parameter order mirrors MeetingController's constructor. The SIP engine comes before the
   * meeting engine, and serviceThread before workerThread.
   */
  public static MeetingController newInstance(
      ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread,
      Context mContext,
      MeetingInfo mMeetingInfo,
      SipEngineWrapper mSipEngine,
      IMeetingEngine mMeetingEngine,
      CallListener mMeetingControlService,
      LoginCallback mLoginService) {
    return new MeetingController(
        serviceThread,
        workerThread,
        mContext,
        mMeetingInfo,
        mSipEngine,
        mMeetingEngine,
        mMeetingControlService,
        mLoginService);
  }
}
