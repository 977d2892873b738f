/*
 * Supplies a ScheduleFetchState to Dagger: the constructor stores one instance, and get() returns
 * that same object through the static provideSubscribe method, after a null check.
 */
package com.fenranor.panther.model.action;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscribeModuleFactory implements Factory<ScheduleFetchState> {
  private final ScheduleFetchState module;

  public SubscribeModuleFactory(ScheduleFetchState module) {
    this.module = module;
  }

  @Override
  public ScheduleFetchState get() {
    return provideSubscribe(module);
  }

  public static SubscribeModuleFactory create(ScheduleFetchState module) {
    return new SubscribeModuleFactory(module);
  }

  public static ScheduleFetchState provideSubscribe(ScheduleFetchState instance) {
    // The value self() returns is discarded, so the provided object is always the stored instance
    // itself.
    instance.self();
    return Preconditions.checkNotNull(instance);
  }
}
