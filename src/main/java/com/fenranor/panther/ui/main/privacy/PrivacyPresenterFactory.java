/*
 * Supplies PrivacyPresenter instances whose only dependency is a Context; get resolves the context
 * provider and passes the value to provideInstance, so each call yields a new presenter.
 */
package com.fenranor.panther.ui.main.privacy;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrivacyPresenterFactory implements Factory<PrivacyPresenter> {
  private final Provider<Context> context;

  public PrivacyPresenterFactory(Provider<Context> mContextProvider) {
    this.context = mContextProvider;
  }

  @Override
  public PrivacyPresenter get() {
    return provideInstance(context.get());
  }

  public static PrivacyPresenterFactory newInstance(Provider<Context> mContextProvider) {
    return new PrivacyPresenterFactory(mContextProvider);
  }

  /**
   * Builds the presenter from a resolved context without going through a provider.
   */
  public static PrivacyPresenter provideInstance(Context mContext) {
    return new PrivacyPresenter(mContext);
  }
}
