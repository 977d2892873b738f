/*
 * Fills the dispatchingInjector field of a DispatchingInjectorHolder. injectMembers calls the
 * provider right away, so the injector is obtained at injection time rather than on first use. The
 * static method only assigns the field and accepts an injector obtained elsewhere.
 */
package com.fenranor.panther.dagger.injector;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

public final class DispatchingInjectorMembersInjector implements MembersInjector<DispatchingInjectorHolder> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public DispatchingInjectorMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  @Override
  public void injectMembers(DispatchingInjectorHolder instance) {
    injectDispatchingInjector(instance, dispatchingAndroidInjectorProvider.get());
  }


  public static void injectDispatchingInjector(DispatchingInjectorHolder instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingInjector = dispatchingAndroidInjector;
  }
}
