package com.fenranor.panther.dagger.injector;

public final class DispatchingInjectorMembersInjector implements d.b<DispatchingInjectorHolder> {

  /**
   * Direct field write, so dispatchingInjector in DispatchingInjectorHolder must not be private.
   */
  public static void injectDispatchingInjector(DispatchingInjectorHolder instance, d.c.c_2<Object> dispatchingAndroidInjector) {
    instance.dispatchingInjector = dispatchingAndroidInjector;
  }
}
