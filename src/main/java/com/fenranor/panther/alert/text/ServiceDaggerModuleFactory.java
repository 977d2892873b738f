/*
 * Supplies an AlertText to Dagger: the constructor stores one instance, and get() returns that
 * same object through the static provideServiceDagger method.
 */
package com.fenranor.panther.alert.text;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceDaggerModuleFactory implements Factory<AlertText> {
  private final AlertText module;

  public ServiceDaggerModuleFactory(AlertText module) {
    this.module = module;
  }

  @Override
  public AlertText get() {
    return provideServiceDagger(module);
  }

  public static ServiceDaggerModuleFactory create(AlertText module) {
    return new ServiceDaggerModuleFactory(module);
  }

  public static AlertText provideServiceDagger(AlertText instance) {
    // The value asSelf() returns is discarded, so the provided object is always the stored
    // instance itself.
    instance.asSelf();
    return Preconditions.checkNotNull(instance);
  }
}
