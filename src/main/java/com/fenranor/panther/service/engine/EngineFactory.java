/*
 * Creates a new MeetingService for Dagger injection from ten providers. create() or the
 * constructor stores them, and get() resolves every provider in argument order on each call, then
 * hands the values to newInstance, which passes them in the same order to MeetingService's
 * constructor. Several field names do not match their types: mUserInfoProvider yields
 * UserSessionState, mMeetingConfigProvider LocalMediaToggles, mCloudRecordInfoProvider
 * RecordingState, mMeetingControlServiceProvider CallListener and mLoginServiceProvider
 * LoginCallback. Go by the types when tracing what the service receives.
 */
package com.fenranor.panther.service.engine;

import android.content.Context;

import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine;
import com.fenranor.panther.model.meeting.LocalMediaToggles;
import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.module.network.RecordingState;
import com.fenranor.panther.service.app.login.LoginCallback;
import com.fenranor.panther.service.factory.call.CallListener;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class EngineFactory implements Factory<MeetingService> {
  /**
   * This provider and workerThreadProvider share the type ScheduledExecutorService, so swapping
   * them anywhere in this class still compiles. Keep serviceThread first and workerThread second
   * in every argument list.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<MeetingInfo> mMeetingInfoProvider;

  private final Provider<IMeetingEngine> mMeetingEngineProvider;

  /**
   * Supplies a UserSessionState, not a user-info type, despite the name.
   */
  private final Provider<UserSessionState> mUserInfoProvider;

  private final Provider<LocalMediaToggles> mMeetingConfigProvider;

  private final Provider<RecordingState> mCloudRecordInfoProvider;

  private final Provider<CallListener> mMeetingControlServiceProvider;

  private final Provider<LoginCallback> mLoginServiceProvider;

  public EngineFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<UserSessionState> mUserInfoProvider,
      Provider<LocalMediaToggles> mMeetingConfigProvider,
      Provider<RecordingState> mCloudRecordInfoProvider,
      Provider<CallListener> mMeetingControlServiceProvider,
      Provider<LoginCallback> mLoginServiceProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.mContextProvider = mContextProvider;
    this.mMeetingInfoProvider = mMeetingInfoProvider;
    this.mMeetingEngineProvider = mMeetingEngineProvider;
    this.mUserInfoProvider = mUserInfoProvider;
    this.mMeetingConfigProvider = mMeetingConfigProvider;
    this.mCloudRecordInfoProvider = mCloudRecordInfoProvider;
    this.mMeetingControlServiceProvider = mMeetingControlServiceProvider;
    this.mLoginServiceProvider = mLoginServiceProvider;
  }

  @Override
  public MeetingService get() {
    // Java evaluates these arguments left to right, so the providers run in declaration order. If
    // one provider throws, the later providers are never called and no service is built.
    return newInstance(
        serviceThreadProvider.get(),
        workerThreadProvider.get(),
        mContextProvider.get(),
        mMeetingInfoProvider.get(),
        mMeetingEngineProvider.get(),
        mUserInfoProvider.get(),
        mMeetingConfigProvider.get(),
        mCloudRecordInfoProvider.get(),
        mMeetingControlServiceProvider.get(),
        mLoginServiceProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static EngineFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Context> mContextProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<UserSessionState> mUserInfoProvider,
      Provider<LocalMediaToggles> mMeetingConfigProvider,
      Provider<RecordingState> mCloudRecordInfoProvider,
      Provider<CallListener> mMeetingControlServiceProvider,
      Provider<LoginCallback> mLoginServiceProvider) {
    return new EngineFactory(
        serviceThreadProvider,
        workerThreadProvider,
        mContextProvider,
        mMeetingInfoProvider,
        mMeetingEngineProvider,
        mUserInfoProvider,
        mMeetingConfigProvider,
        mCloudRecordInfoProvider,
        mMeetingControlServiceProvider,
        mLoginServiceProvider);
  }

  /**
   * Argument order must match MeetingService's constructor exactly. Because the two executors
   * share a type, a positional slip between them would not be caught at compile time.
   */
  public static MeetingService newInstance(
      ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread,
      Context mContext,
      MeetingInfo mMeetingInfo,
      IMeetingEngine mMeetingEngine,
      UserSessionState mUserInfo,
      LocalMediaToggles mMeetingConfig,
      RecordingState mCloudRecordInfo,
      CallListener mMeetingControlService,
      LoginCallback mLoginService) {
    return new MeetingService(
        serviceThread,
        workerThread,
        mContext,
        mMeetingInfo,
        mMeetingEngine,
        mUserInfo,
        mMeetingConfig,
        mCloudRecordInfo,
        mMeetingControlService,
        mLoginService);
  }
}
