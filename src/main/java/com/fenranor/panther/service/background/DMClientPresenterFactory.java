/*
 * Builds a DMClientPresenter from a context and a LoginModel. Both providers are read anew on
 * every get, so the factory itself keeps no presenter.
 */
package com.fenranor.panther.service.background;

import android.content.Context;

import com.fenranor.panther.model.app.login.LoginModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DMClientPresenterFactory implements Factory<DMClientPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginModel> loginInfoProvider;

  public DMClientPresenterFactory(Provider<Context> contextProvider,
      Provider<LoginModel> loginInfoProvider) {
    this.contextProvider = contextProvider;
    this.loginInfoProvider = loginInfoProvider;
  }

  @Override
  public DMClientPresenter get() {
    return newInstance(contextProvider.get(), loginInfoProvider.get());
  }

  public static DMClientPresenterFactory create(Provider<Context> contextProvider,
      Provider<LoginModel> loginInfoProvider) {
    return new DMClientPresenterFactory(contextProvider, loginInfoProvider);
  }

  /**
   * Static path for callers that already hold both values; get goes through it, so both paths
   * build the presenter the same way.
   */
  public static DMClientPresenter newInstance(Context context, LoginModel loginInfo) {
    return new DMClientPresenter(context, loginInfo);
  }
}
