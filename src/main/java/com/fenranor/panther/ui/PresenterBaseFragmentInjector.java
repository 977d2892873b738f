package com.fenranor.panther.ui;

import dagger.Lazy;
import dagger.MembersInjector;

public final class PresenterBaseFragmentInjector<V extends PresenterView2> implements MembersInjector<PresenterBaseFragment<V>>  {
  /**
   * Works like the activity injector but sets the provider field of PresenterBaseFragment.
   */
  public static <V extends PresenterView2> void injectPresenter(PresenterBaseFragment<V> instance, Lazy<PresenterView<V>> mInternal) {
    instance.presenterProvider = mInternal;
  }
}
