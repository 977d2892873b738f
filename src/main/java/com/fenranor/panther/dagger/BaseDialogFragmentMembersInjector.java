/*
 * Sets the presenter field of a BaseDialogFragment to a Lazy built from the presenter provider, so
 * the presenter is fetched only when the fragment first asks for it. The static injectMPresenter
 * only assigns the field, so it can be called without an injector instance.
 */
package com.fenranor.panther.dagger;

import com.fenranor.panther.ui.PresenterView;
import com.fenranor.panther.ui.PresenterView2;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class BaseDialogFragmentMembersInjector<V extends PresenterView2> implements MembersInjector<BaseDialogFragment<V>> {
  private final Provider<PresenterView<V>> mPresenterProvider;

  public BaseDialogFragmentMembersInjector(Provider<PresenterView<V>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseDialogFragment<V> instance) {
    injectMPresenter(instance, DoubleCheck.lazy(mPresenterProvider));
  }


  public static <V extends PresenterView2> void injectMPresenter(BaseDialogFragment<V> instance, Lazy<PresenterView<V>> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
