package com.fenranor.panther.ui.main.register;

import android.content.Context;

import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.service.app.login.LoginCallback;

import d.d.c_2;
import e.a.a;

/**
 * Returns a new RegisterPresenter on each get(). All three dependencies are resolved at that
 * moment.
 */
public final class RegisterPresenterFactory implements c_2<RegisterPresenter> {
  private final a<Context> context;

  private final a<LoginCallback> loginService;

  private final a<LoginModel> loginInfo;

  public RegisterPresenterFactory(a<Context> mContextProvider, a<LoginCallback> mLoginServiceProvider,
      a<LoginModel> mLoginInfoProvider) {
    this.context = mContextProvider;
    this.loginService = mLoginServiceProvider;
    this.loginInfo = mLoginInfoProvider;
  }

  @Override
  public RegisterPresenter get() {
    return provideInstance(context.get(), loginService.get(), loginInfo.get());
  }

  public static RegisterPresenterFactory newInstance(a<Context> mContextProvider,
      a<LoginCallback> mLoginServiceProvider,
      a<LoginModel> mLoginInfoProvider) {
    return new RegisterPresenterFactory(mContextProvider, mLoginServiceProvider, mLoginInfoProvider);
  }

  public static RegisterPresenter provideInstance(Context mContext, LoginCallback mLoginService,
      LoginModel mLoginInfo) {
    // Argument order must match the RegisterPresenter constructor: context, login callback, login
    // model.
    return new RegisterPresenter(mContext, mLoginService, mLoginInfo);
  }
}
