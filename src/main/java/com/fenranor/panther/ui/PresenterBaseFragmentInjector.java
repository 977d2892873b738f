/*
 * Injects a fragment's presenter as a Dagger Lazy. DoubleCheck.lazy creates the presenter on first
 * access and keeps returning it afterwards, and injectPresenter stores that Lazy in the fragment's
 * mInternal field.
 */
package com.fenranor.panther.ui;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PresenterBaseFragmentInjector<V extends PresenterView2> implements MembersInjector<PresenterBaseFragment<V>>  {
  private final Provider<PresenterView<V>> mInternalProvider;

  public PresenterBaseFragmentInjector(Provider<PresenterView<V>> mInternalProvider) {
    this.mInternalProvider = mInternalProvider;
  }

  @Override
  public void injectMembers(PresenterBaseFragment<V> instance) {
    injectPresenter(instance, DoubleCheck.lazy(mInternalProvider));
  }

  public static <V extends PresenterView2> void injectPresenter(PresenterBaseFragment<V> instance, Lazy<PresenterView<V>> mInternal) {
    instance.mInternal = mInternal;
  }
}
