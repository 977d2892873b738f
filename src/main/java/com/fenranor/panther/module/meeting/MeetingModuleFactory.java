/*
 * Supplies a NetworkMonitor to Dagger: the constructor stores one instance, and get() returns that
 * same object through the static provideMeetingModule method.
 */
package com.fenranor.panther.module.meeting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingModuleFactory implements Factory<NetworkMonitor> {
  private final NetworkMonitor module;

  public MeetingModuleFactory(NetworkMonitor module) {
    this.module = module;
  }

  @Override
  public NetworkMonitor get() {
    return provideMeetingModule(module);
  }

  public static MeetingModuleFactory create(NetworkMonitor module) {
    return new MeetingModuleFactory(module);
  }

  public static NetworkMonitor provideMeetingModule(NetworkMonitor instance) {
    // The value self() returns is discarded, so the provided object is always the stored instance
    // itself.
    instance.self();
    return Preconditions.checkNotNull(instance);
  }
}
