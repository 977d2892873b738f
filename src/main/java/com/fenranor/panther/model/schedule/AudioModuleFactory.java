/*
 * Supplies a ScheduleManager to Dagger: the constructor stores one instance, and get() returns
 * that same object through the static provideAudio method.
 */
package com.fenranor.panther.model.schedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioModuleFactory implements Factory<ScheduleManager> {
  private final ScheduleManager module;

  public AudioModuleFactory(ScheduleManager module) {
    this.module = module;
  }

  @Override
  public ScheduleManager get() {
    return provideAudio(module);
  }

  public static AudioModuleFactory create(ScheduleManager module) {
    return new AudioModuleFactory(module);
  }

  public static ScheduleManager provideAudio(ScheduleManager instance) {
    // The value self() returns is discarded, so the provided object is always the stored instance
    // itself.
    instance.self();
    return Preconditions.checkNotNull(instance);
  }
}
