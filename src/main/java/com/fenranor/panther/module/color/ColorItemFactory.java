/*
 * Supplies a LayoutTypeState to Dagger: the constructor stores one instance, and get() returns
 * that same object through the static provideColorItem method.
 */
package com.fenranor.panther.module.color;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ColorItemFactory implements Factory<LayoutTypeState> {
  private final LayoutTypeState module;

  public ColorItemFactory(LayoutTypeState module) {
    this.module = module;
  }

  @Override
  public LayoutTypeState get() {
    return provideColorItem(module);
  }

  public static ColorItemFactory create(LayoutTypeState module) {
    return new ColorItemFactory(module);
  }

  public static LayoutTypeState provideColorItem(LayoutTypeState instance) {
    // The value self() returns is discarded, so the provided object is always the stored instance
    // itself.
    instance.self();
    return Preconditions.checkNotNull(instance);
  }
}
