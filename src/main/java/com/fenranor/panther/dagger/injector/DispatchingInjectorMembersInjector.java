package com.fenranor.panther.dagger.injector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class DispatchingInjectorMembersInjector implements MembersInjector<DispatchingInjectorHolder> {

  /**
   * Direct field write, so dispatchingInjector in DispatchingInjectorHolder must not be private.
   */
  public static void injectDispatchingInjector(DispatchingInjectorHolder instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingInjector = dispatchingAndroidInjector;
  }
}
