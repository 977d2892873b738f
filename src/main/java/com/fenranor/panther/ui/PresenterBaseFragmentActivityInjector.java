package com.fenranor.panther.ui;

import dagger.Lazy;
import dagger.MembersInjector;

public final class PresenterBaseFragmentActivityInjector<V extends PresenterView2> implements MembersInjector<PresenterBaseFragmentActivity<V>> {
  /**
   * Assigns the field directly, replacing any earlier value; null is not rejected.
   */
  public static <V extends PresenterView2> void injectPresenter(PresenterBaseFragmentActivity<V> instance, Lazy<PresenterView<V>> mInternal) {
    instance.presenterProvider = mInternal;
  }
}
