package com.fenranor.panther.service.activity;

import android.app.Activity;

import com.fenranor.panther.model.meeting.MeetingInfo;

import d.d.c_2;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a MeetingForegroundGuard. Four of its dependencies are resolved on each call, but the
 * activity dependency is not.
 */
public final class ActivityTrackerFactory implements c_2<MeetingForegroundGuard> {
  private final e.a.a<ScheduledExecutorService> serviceThreadProvider;

  private final e.a.a<ScheduledExecutorService> workerThreadProvider;

  /**
   * The activity arrives wrapped in a WeakReference, so this path alone does not keep the Activity
   * reachable.
   */
  private final e.a.a<WeakReference<Activity>> mActivityProvider;

  private final e.a.a<Observable<Boolean>> mIsAppActiveProvider;

  private final e.a.a<MeetingInfo> mMeetingInfoProvider;

  public ActivityTrackerFactory(
      e.a.a<ScheduledExecutorService> serviceThreadProvider,
      e.a.a<ScheduledExecutorService> workerThreadProvider,
      e.a.a<WeakReference<Activity>> mActivityProvider,
      e.a.a<Observable<Boolean>> mIsAppActiveProvider,
      e.a.a<MeetingInfo> mMeetingInfoProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.mActivityProvider = mActivityProvider;
    this.mIsAppActiveProvider = mIsAppActiveProvider;
    this.mMeetingInfoProvider = mMeetingInfoProvider;
  }

  /**
   * Every call creates a new guard, taking the resolved values left to right in argument order.
   */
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

  public static ActivityTrackerFactory create(
      e.a.a<ScheduledExecutorService> serviceThreadProvider,
      e.a.a<ScheduledExecutorService> workerThreadProvider,
      e.a.a<WeakReference<Activity>> mActivityProvider,
      e.a.a<Observable<Boolean>> mIsAppActiveProvider,
      e.a.a<MeetingInfo> mMeetingInfoProvider) {
    return new ActivityTrackerFactory(
        serviceThreadProvider,
        workerThreadProvider,
        mActivityProvider,
        mIsAppActiveProvider,
        mMeetingInfoProvider);
  }

  /**
   * The activity source is passed in unresolved, so the guard decides when to read it. By then the
   * WeakReference may already be cleared.
   */
  public static MeetingForegroundGuard newInstance(
      ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread,
      e.a.a<WeakReference<Activity>> mActivityProvider,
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
