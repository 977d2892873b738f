package com.fenranor.panther.ui;

public final class PresenterBaseFragmentInjector<V extends PresenterView2> implements d.b<PresenterBaseFragment<V>>  {
  /**
   * Works like the activity injector but sets the provider field of PresenterBaseFragment.
   */
  public static <V extends PresenterView2> void injectPresenter(PresenterBaseFragment<V> instance, d.a<PresenterView<V>> mInternal) {
    instance.presenterProvider = mInternal;
  }
}
