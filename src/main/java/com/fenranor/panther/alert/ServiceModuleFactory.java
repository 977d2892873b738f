/*
 * Supplies an AlertManager to Dagger: the constructor stores one instance, and get() returns that
 * same object through the static provideService method.
 */
package com.fenranor.panther.alert;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModuleFactory implements Factory<AlertManager> {
  private final AlertManager module;

  public ServiceModuleFactory(AlertManager module) {
    this.module = module;
  }

  @Override
  public AlertManager get() {
    return provideService(module);
  }

  public static ServiceModuleFactory create(AlertManager module) {
    return new ServiceModuleFactory(module);
  }

  public static AlertManager provideService(AlertManager instance) {
    // The value asSelf() returns is discarded, so the provided object is always the stored
    // instance itself.
    instance.asSelf();
    return Preconditions.checkNotNull(instance);
  }
}
