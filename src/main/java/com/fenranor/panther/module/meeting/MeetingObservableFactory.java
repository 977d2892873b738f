/*
 * Supplies an Observable<Boolean> to Dagger by asking the stored NetworkMonitor for its
 * network-availability stream. Every get() calls observeNetworkAvailable again rather than caching
 * a result.
 */
package com.fenranor.panther.module.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class MeetingObservableFactory implements Factory<Observable<Boolean>> {
  private final NetworkMonitor module;

  public MeetingObservableFactory(NetworkMonitor module) {
    this.module = module;
  }

  @Override
  public Observable<Boolean> get() {
    return provideMeetingObservable(module);
  }

  public static MeetingObservableFactory create(NetworkMonitor module) {
    return new MeetingObservableFactory(module);
  }

  public static Observable<Boolean> provideMeetingObservable(NetworkMonitor instance) {
    // checkNotNull applies to the returned Observable, so a null stream throws a
    // NullPointerException here.
    return Preconditions.checkNotNull(instance.observeNetworkAvailable());
  }
}
