package com.fenranor.panther.service.user.meetingschedule;

import android.content.Context;

import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine;
import com.fenranor.panther.model.schedule.ScheduleManager;
import com.fenranor.panther.service.app.login.LoginCallback;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a MeetingScheduleService from seven providers. create only forwards to the constructor,
 * and newInstance skips providers for callers that already hold the values.
 */
public final class MeetingScheduleServiceFactory implements d.d.c_2<MeetingScheduleService> {
  /**
   * Both thread providers share one type, so swapping them in any argument list still compiles but
   * hands the service the other executor.
   */
  private final e.a.a<ScheduledExecutorService> serviceThreadProvider;

  private final e.a.a<ScheduledExecutorService> workerThreadProvider;

  private final e.a.a<Context> contextProvider;

  private final e.a.a<IMeetingEngine> meetingEngineProvider;

  private final e.a.a<ScheduleManager> scheduleInfoProvider;

  private final e.a.a<Observable<Boolean>> networkAvailableObservableProvider;

  private final e.a.a<LoginCallback> loginServiceProvider;

  public MeetingScheduleServiceFactory(e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider, e.a.a<Context> mContextProvider, e.a.a<IMeetingEngine> mMeetingEngineProvider, e.a.a<ScheduleManager> mScheduleInfoProvider, e.a.a<Observable<Boolean>> mNetworkAvailableObservableProvider, e.a.a<LoginCallback> mLoginServiceProvider) {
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
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), meetingEngineProvider.get(), scheduleInfoProvider.get(), networkAvailableObservableProvider.get(), loginServiceProvider.get());
  }

  public static MeetingScheduleServiceFactory create(e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider, e.a.a<Context> mContextProvider, e.a.a<IMeetingEngine> mMeetingEngineProvider, e.a.a<ScheduleManager> mScheduleInfoProvider, e.a.a<Observable<Boolean>> mNetworkAvailableObservableProvider, e.a.a<LoginCallback> mLoginServiceProvider) {
    return new MeetingScheduleServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mMeetingEngineProvider, mScheduleInfoProvider, mNetworkAvailableObservableProvider, mLoginServiceProvider);
  }

  /**
   * Argument order must match the MeetingScheduleService constructor exactly, since the compiler
   * cannot tell the two executors apart.
   */
  public static MeetingScheduleService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, IMeetingEngine mMeetingEngine, ScheduleManager mScheduleInfo, Observable<Boolean> mNetworkAvailableObservable, LoginCallback mLoginService) {
    return new MeetingScheduleService(serviceThread, workerThread, mContext, mMeetingEngine, mScheduleInfo, mNetworkAvailableObservable, mLoginService);
  }
}
