/*
 * Injects an activity's presenter as a Dagger Lazy. injectMembers wraps the provider with
 * DoubleCheck.lazy, so the presenter is created on the first get() of that Lazy and the same
 * object is returned afterwards. injectPresenter only writes the Lazy into the activity's
 * presenterProvider field.
 */
package com.fenranor.panther.ui;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PresenterBaseFragmentActivityInjector<V extends PresenterView2> implements MembersInjector<PresenterBaseFragmentActivity<V>> {
  private final Provider<PresenterView<V>> mInternalProvider;

  public PresenterBaseFragmentActivityInjector(Provider<PresenterView<V>> mInternalProvider) {
    this.mInternalProvider = mInternalProvider;
  }

  @Override
  public void injectMembers(PresenterBaseFragmentActivity<V> instance) {
    injectPresenter(instance, DoubleCheck.lazy(mInternalProvider));
  }

  public static <V extends PresenterView2> void injectPresenter(PresenterBaseFragmentActivity<V> instance, Lazy<PresenterView<V>> mInternal) {
    instance.presenterProvider = mInternal;
  }
}
