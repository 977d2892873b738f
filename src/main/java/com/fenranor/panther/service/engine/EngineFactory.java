package com.fenranor.panther.service.engine;

import android.content.Context;

import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine;
import com.fenranor.panther.model.meeting.LocalMediaToggles;
import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.module.network.RecordingState;
import com.fenranor.panther.service.app.login.LoginCallback;
import com.fenranor.panther.service.factory.call.CallListener;

import d.d.c_2;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a MeetingService from ten dependencies. The create method stores where each dependency
 * comes from, and newInstance takes values that are already resolved.
 */
public final class EngineFactory implements c_2<MeetingService> {
  /**
   * This field has the same type as workerThreadProvider, so swapping the two in any call still
   * compiles but hands over the wrong executor. Keep the service executor before the worker
   * executor.
   */
  private final e.a.a<ScheduledExecutorService> serviceThreadProvider;

  private final e.a.a<ScheduledExecutorService> workerThreadProvider;

  private final e.a.a<Context> mContextProvider;

  private final e.a.a<MeetingInfo> mMeetingInfoProvider;

  private final e.a.a<IMeetingEngine> mMeetingEngineProvider;

  private final e.a.a<UserSessionState> mUserInfoProvider;

  private final e.a.a<LocalMediaToggles> mMeetingConfigProvider;

  private final e.a.a<RecordingState> mCloudRecordInfoProvider;

  private final e.a.a<CallListener> mMeetingControlServiceProvider;

  private final e.a.a<LoginCallback> mLoginServiceProvider;

  public EngineFactory(
      e.a.a<ScheduledExecutorService> serviceThreadProvider,
      e.a.a<ScheduledExecutorService> workerThreadProvider,
      e.a.a<Context> mContextProvider,
      e.a.a<MeetingInfo> mMeetingInfoProvider,
      e.a.a<IMeetingEngine> mMeetingEngineProvider,
      e.a.a<UserSessionState> mUserInfoProvider,
      e.a.a<LocalMediaToggles> mMeetingConfigProvider,
      e.a.a<RecordingState> mCloudRecordInfoProvider,
      e.a.a<CallListener> mMeetingControlServiceProvider,
      e.a.a<LoginCallback> mLoginServiceProvider) {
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
    // Every call resolves all ten dependencies again, left to right in argument order, and always
    // builds a new MeetingService.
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
   * Stores the ten sources without resolving any of them, so nothing is read until get runs.
   */
  public static EngineFactory create(
      e.a.a<ScheduledExecutorService> serviceThreadProvider,
      e.a.a<ScheduledExecutorService> workerThreadProvider,
      e.a.a<Context> mContextProvider,
      e.a.a<MeetingInfo> mMeetingInfoProvider,
      e.a.a<IMeetingEngine> mMeetingEngineProvider,
      e.a.a<UserSessionState> mUserInfoProvider,
      e.a.a<LocalMediaToggles> mMeetingConfigProvider,
      e.a.a<RecordingState> mCloudRecordInfoProvider,
      e.a.a<CallListener> mMeetingControlServiceProvider,
      e.a.a<LoginCallback> mLoginServiceProvider) {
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
   * Builds directly from resolved values without using any stored field. The parameter order must
   * match the MeetingService constructor, which takes both executors as the same type.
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
