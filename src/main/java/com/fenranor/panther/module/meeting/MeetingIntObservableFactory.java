/*
 * Supplies an Observable<Integer> to Dagger by asking the stored NetworkMonitor for its
 * signal-level stream. Every get() calls observeSignalLevel again rather than caching a result.
 */
package com.fenranor.panther.module.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingIntObservableFactory implements Factory<Observable<Integer>> {
  private final NetworkMonitor module;

  public MeetingIntObservableFactory(NetworkMonitor module) {
    this.module = module;
  }

  @Override
  public Observable<Integer> get() {
    return provideMeetingIntObservable(module);
  }

  public static MeetingIntObservableFactory create(NetworkMonitor module) {
    return new MeetingIntObservableFactory(module);
  }

  public static Observable<Integer> provideMeetingIntObservable(NetworkMonitor instance) {
    // checkNotNull applies to the returned Observable, so a null stream fails here with a
    // NullPointerException instead of reaching subscribers.
    return Preconditions.checkNotNull(instance.observeSignalLevel());
  }
}
