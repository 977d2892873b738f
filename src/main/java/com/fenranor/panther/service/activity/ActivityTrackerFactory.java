/*
 * Builds a new MeetingForegroundGuard on each get() call for Dagger injection. The constructor or
 * create() only stores five providers. get() then resolves four of them and passes the fifth, the
 * activity provider, through unresolved to newInstance, which calls the guard's constructor.
 * Whether the guards built here share executors or meeting data depends entirely on the providers
 * supplied to this factory.
 */
package com.fenranor.panther.service.activity;

import android.app.Activity;

import com.fenranor.panther.model.meeting.MeetingInfo;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class ActivityTrackerFactory implements Factory<MeetingForegroundGuard> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  /**
   * Never resolved here; the guard receives this provider itself and can call get() on it at any
   * later time, each time seeing whatever weak activity reference the provider then returns.
   */
  private final Provider<WeakReference<Activity>> mActivityProvider;

  /**
   * Despite the field name, get() resolves this provider once per guard, so each guard holds one
   * fixed Observable<Boolean>.
   */
  private final Provider<Observable<Boolean>> mIsAppActiveProvider;

  private final Provider<MeetingInfo> mMeetingInfoProvider;

  public ActivityTrackerFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.mActivityProvider = mActivityProvider;
    this.mIsAppActiveProvider = mIsAppActiveProvider;
    this.mMeetingInfoProvider = mMeetingInfoProvider;
  }

  @Override
  public MeetingForegroundGuard get() {
    // The activity is handed over as its provider, not as a resolved instance.
    return newInstance(
        serviceThreadProvider.get(),
        workerThreadProvider.get(),
        mActivityProvider,
        mIsAppActiveProvider.get(),
        mMeetingInfoProvider.get());
  }

  /**
   * Calls none of the providers, so the guard's dependencies need not be ready until get() runs.
   */
  public static ActivityTrackerFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    return new ActivityTrackerFactory(
        serviceThreadProvider,
        workerThreadProvider,
        mActivityProvider,
        mIsAppActiveProvider,
        mMeetingInfoProvider);
  }

  /**
   * Same construction path used by get(), for callers that already hold resolved values; here
   * mIsAppActiveProvider is the Observable itself, not a provider, while mActivityProvider stays a
   * provider.
   */
  public static MeetingForegroundGuard newInstance(
      ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread,
      Provider<WeakReference<Activity>> mActivityProvider,
      Observable<Boolean> mIsAppActiveProvider,
      MeetingInfo mMeetingInfo) {
    return new MeetingForegroundGuard(
        serviceThread,
        workerThread,
        mActivityProvider,
        mIsAppActiveProvider,
        mMeetingInfo);
  }
}
