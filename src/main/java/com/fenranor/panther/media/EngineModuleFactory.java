/*
 * Supplies a MediaSettings to Dagger: the constructor stores one instance, and get() returns that
 * same object through the static provideEngine method.
 */
package com.fenranor.panther.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EngineModuleFactory implements Factory<MediaSettings> {
  private final MediaSettings module;

  public EngineModuleFactory(MediaSettings module) {
    this.module = module;
  }

  @Override
  public MediaSettings get() {
    return provideEngine(module);
  }

  public static EngineModuleFactory create(MediaSettings module) {
    return new EngineModuleFactory(module);
  }

  public static MediaSettings provideEngine(MediaSettings instance) {
    // The value self() returns is discarded, so the provided object is always the stored instance
    // itself.
    instance.self();
    return Preconditions.checkNotNull(instance);
  }
}
