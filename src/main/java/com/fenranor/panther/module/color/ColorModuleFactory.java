/*
 * Supplies a VenueNameState to Dagger: the constructor stores one instance, and get() returns that
 * same object through the static provideColor method.
 */
package com.fenranor.panther.module.color;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ColorModuleFactory implements Factory<VenueNameState> {
  private final VenueNameState module;

  public ColorModuleFactory(VenueNameState module) {
    this.module = module;
  }

  @Override
  public VenueNameState get() {
    return provideColor(module);
  }

  public static ColorModuleFactory create(VenueNameState module) {
    return new ColorModuleFactory(module);
  }

  public static VenueNameState provideColor(VenueNameState instance) {
    // The value self() returns is discarded, so the provided object is always the stored instance
    // itself.
    instance.self();
    return Preconditions.checkNotNull(instance);
  }
}
