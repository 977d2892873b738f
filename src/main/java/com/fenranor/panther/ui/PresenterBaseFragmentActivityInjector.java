package com.fenranor.panther.ui;

public final class PresenterBaseFragmentActivityInjector<V extends PresenterView2> implements d.b<PresenterBaseFragmentActivity<V>> {
  /**
   * Assigns the field directly, replacing any earlier value; null is not rejected.
   */
  public static <V extends PresenterView2> void injectPresenter(PresenterBaseFragmentActivity<V> instance, d.a<PresenterView<V>> mInternal) {
    instance.presenterProvider = mInternal;
  }
}
