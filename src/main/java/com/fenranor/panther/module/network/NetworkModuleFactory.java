/*
 * Supplies a RecordingState to Dagger: the constructor stores one instance, and get() returns that
 * same object through the static provideNetwork method.
 */
package com.fenranor.panther.module.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModuleFactory implements Factory<RecordingState> {
  private final RecordingState module;

  public NetworkModuleFactory(RecordingState module) {
    this.module = module;
  }

  @Override
  public RecordingState get() {
    return provideNetwork(module);
  }

  public static NetworkModuleFactory create(RecordingState module) {
    return new NetworkModuleFactory(module);
  }

  public static RecordingState provideNetwork(RecordingState instance) {
    // The value asSelf() returns is discarded, so the provided object is always the stored
    // instance itself.
    instance.asSelf();
    return Preconditions.checkNotNull(instance);
  }
}
