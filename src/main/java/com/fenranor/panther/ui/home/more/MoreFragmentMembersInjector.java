/*
 * Dagger members injector that gives a MoreFragment a lazily created presenter. injectMembers
 * wraps the provider in DoubleCheck.lazy, so the provider is queried only on the first get() of
 * viewRef, and that same instance is returned afterwards.
 */
package com.fenranor.panther.ui.home.more;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class MoreFragmentMembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<PresenterView<MoreView>> mPresenterProvider;

  public MoreFragmentMembersInjector(Provider<PresenterView<MoreView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    injectPresenter(instance, DoubleCheck.lazy(mPresenterProvider));
  }

  public static void injectPresenter(MoreFragment instance,
      Lazy<PresenterView<MoreView>> mPresenter) {
    instance.viewRef = mPresenter;
  }
}
