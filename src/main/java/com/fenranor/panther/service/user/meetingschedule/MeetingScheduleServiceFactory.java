/*
 * Builds MeetingScheduleService objects through Dagger's Factory contract. The constructor only
 * stores seven providers, and nothing is resolved until get(). get() asks each provider for a
 * value in field order and hands the results to newInstance, which calls the service constructor
 * with them unchanged. Every get() asks the providers again, so whether two calls share a
 * dependency is decided by each provider, not here.
 */
package com.fenranor.panther.service.user.meetingschedule;

import android.content.Context;

import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine;
import com.fenranor.panther.model.schedule.ScheduleManager;
import com.fenranor.panther.service.app.login.LoginCallback;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

public final class MeetingScheduleServiceFactory implements Factory<MeetingScheduleService> {
  /**
   * The two executor providers have the same type and are told apart only by position. Swapping
   * them in a constructor or create call would still compile and would silently exchange the
   * service and worker threads.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<ScheduleManager> scheduleInfoProvider;

  private final Provider<Observable<Boolean>> networkAvailableObservableProvider;

  private final Provider<LoginCallback> loginServiceProvider;

  public MeetingScheduleServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> mContextProvider, Provider<IMeetingEngine> mMeetingEngineProvider, Provider<ScheduleManager> mScheduleInfoProvider, Provider<Observable<Boolean>> mNetworkAvailableObservableProvider, Provider<LoginCallback> mLoginServiceProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = mContextProvider;
    this.meetingEngineProvider = mMeetingEngineProvider;
    this.scheduleInfoProvider = mScheduleInfoProvider;
    this.networkAvailableObservableProvider = mNetworkAvailableObservableProvider;
    this.loginServiceProvider = mLoginServiceProvider;
  }

  @Override
  public MeetingScheduleService get() {
    // The argument order must match the newInstance parameter list exactly: for example, the third
    // value must be the Context and the sixth the network Observable. Each call builds a new
    // service.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), meetingEngineProvider.get(), scheduleInfoProvider.get(), networkAvailableObservableProvider.get(), loginServiceProvider.get());
  }

  public static MeetingScheduleServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> mContextProvider, Provider<IMeetingEngine> mMeetingEngineProvider, Provider<ScheduleManager> mScheduleInfoProvider, Provider<Observable<Boolean>> mNetworkAvailableObservableProvider, Provider<LoginCallback> mLoginServiceProvider) {
    return new MeetingScheduleServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mMeetingEngineProvider, mScheduleInfoProvider, mNetworkAvailableObservableProvider, mLoginServiceProvider);
  }

  /**
   * Builds the service directly from resolved values, so a caller that holds instances rather than
   * providers can skip provider lookup.
   */
  public static MeetingScheduleService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, IMeetingEngine mMeetingEngine, ScheduleManager mScheduleInfo, Observable<Boolean> mNetworkAvailableObservable, LoginCallback mLoginService) {
    return new MeetingScheduleService(serviceThread, workerThread, mContext, mMeetingEngine, mScheduleInfo, mNetworkAvailableObservable, mLoginService);
  }
}
