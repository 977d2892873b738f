/*
 * Supplies a CallManager to Dagger: the constructor stores one instance, and get() returns that
 * same object through the static provideCore method.
 */
package com.fenranor.panther.call;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModuleFactory implements Factory<CallManager> {
  private final CallManager module;

  public CoreModuleFactory(CallManager module) {
    this.module = module;
  }

  @Override
  public CallManager get() {
    return provideCore(module);
  }

  public static CoreModuleFactory create(CallManager module) {
    return new CoreModuleFactory(module);
  }

  public static CallManager provideCore(CallManager instance) {
    // The value asSelf() returns is discarded, so the provided object is always the stored
    // instance itself.
    instance.asSelf();
    return Preconditions.checkNotNull(instance);
  }
}
