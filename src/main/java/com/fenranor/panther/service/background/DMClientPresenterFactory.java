package com.fenranor.panther.service.background;

import android.content.Context;

import com.fenranor.panther.model.app.login.LoginModel;

import d.d.c_2;
import e.a.a;

/**
 * Each get() reads both providers again and returns a new DMClientPresenter.
 */
public final class DMClientPresenterFactory implements c_2<DMClientPresenter> {
  private final a<Context> contextProvider;

  /**
   * This yields a LoginModel, which is passed on as the loginInfo argument.
   */
  private final a<LoginModel> loginInfoProvider;

  public DMClientPresenterFactory(a<Context> contextProvider,
      a<LoginModel> loginInfoProvider) {
    this.contextProvider = contextProvider;
    this.loginInfoProvider = loginInfoProvider;
  }

  @Override
  public DMClientPresenter get() {
    return newInstance(contextProvider.get(), loginInfoProvider.get());
  }

  public static DMClientPresenterFactory create(a<Context> contextProvider,
      a<LoginModel> loginInfoProvider) {
    return new DMClientPresenterFactory(contextProvider, loginInfoProvider);
  }

  /**
   * Static so that a presenter can be built from plain values without providers.
   */
  public static DMClientPresenter newInstance(Context context, LoginModel loginInfo) {
    return new DMClientPresenter(context, loginInfo);
  }
}
