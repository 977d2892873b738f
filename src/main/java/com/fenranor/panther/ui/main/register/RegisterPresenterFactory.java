/*
 * Supplies RegisterPresenter instances: the three providers given at construction are stored, and
 * each get call resolves context, loginService and loginInfo in that order and passes them to
 * provideInstance, which constructs a new presenter every time.
 */
package com.fenranor.panther.ui.main.register;

import android.content.Context;

import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.service.app.login.LoginCallback;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final Provider<Context> context;

  private final Provider<LoginCallback> loginService;

  private final Provider<LoginModel> loginInfo;

  public RegisterPresenterFactory(Provider<Context> mContextProvider, Provider<LoginCallback> mLoginServiceProvider,
      Provider<LoginModel> mLoginInfoProvider) {
    this.context = mContextProvider;
    this.loginService = mLoginServiceProvider;
    this.loginInfo = mLoginInfoProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Each provider is called once per get; if one throws, the later ones are not called.
    return provideInstance(context.get(), loginService.get(), loginInfo.get());
  }

  public static RegisterPresenterFactory newInstance(Provider<Context> mContextProvider,
      Provider<LoginCallback> mLoginServiceProvider,
      Provider<LoginModel> mLoginInfoProvider) {
    return new RegisterPresenterFactory(mContextProvider, mLoginServiceProvider, mLoginInfoProvider);
  }

  /**
   * Takes resolved values, so it builds a presenter without any provider.
   */
  public static RegisterPresenter provideInstance(Context mContext, LoginCallback mLoginService,
      LoginModel mLoginInfo) {
    return new RegisterPresenter(mContext, mLoginService, mLoginInfo);
  }
}
