/*
 * Builds LoginPresenter objects from six providers stored at construction. Each get call resolves
 * five of them and passes them, with the activity provider left unresolved, to provideInstance,
 * which calls the LoginPresenter constructor. Every get therefore returns a new presenter built
 * from whatever the providers return at that moment.
 */
package com.fenranor.panther.ui.main.login;

import android.app.Activity;
import android.content.Context;

import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.service.app.login.LoginCallback;
import com.fenranor.panther.service.app.udisk.ExportLogService;
import com.fenranor.panther.service.persistent.PantherSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.lang.ref.WeakReference;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<Context> context;

  private final Provider<LoginCallback> loginService;

  private final Provider<LoginModel> loginInfo;

  private final Provider<PantherSettings> tempPersistent;

  private final Provider<ExportLogService> exportLogServiceImp;

  /**
   * Never resolved here; the presenter receives this provider itself and decides when to read the
   * activity.
   */
  private final Provider<WeakReference<Activity>> activityContext;

  /**
   * Only stores the providers; none is called, so creating the factory builds no dependency.
   */
  public LoginPresenterFactory(Provider<Context> mContextProvider, Provider<LoginCallback> mLoginServiceProvider,
      Provider<LoginModel> mLoginInfoProvider,
      Provider<PantherSettings> mTempPersistentProvider,
      Provider<ExportLogService> mExportLogServiceImpProvider,
      Provider<WeakReference<Activity>> mActivityContextProvider) {
    this.context = mContextProvider;
    this.loginService = mLoginServiceProvider;
    this.loginInfo = mLoginInfoProvider;
    this.tempPersistent = mTempPersistentProvider;
    this.exportLogServiceImp = mExportLogServiceImpProvider;
    this.activityContext = mActivityContextProvider;
  }

  @Override
  public LoginPresenter get() {
    // Each of the five providers is called once per get, left to right; if one throws, the later
    // ones are not called and no presenter is built.
    return provideInstance(context.get(), loginService.get(), loginInfo.get(), tempPersistent.get(), exportLogServiceImp.get(), activityContext);
  }

  public static LoginPresenterFactory newInstance(Provider<Context> mContextProvider,
      Provider<LoginCallback> mLoginServiceProvider,
      Provider<LoginModel> mLoginInfoProvider,
      Provider<PantherSettings> mTempPersistentProvider,
      Provider<ExportLogService> mExportLogServiceImpProvider,
      Provider<WeakReference<Activity>> mActivityContextProvider) {
    return new LoginPresenterFactory(mContextProvider, mLoginServiceProvider, mLoginInfoProvider, mTempPersistentProvider, mExportLogServiceImpProvider, mActivityContextProvider);
  }

  /**
   * Builds a presenter from already resolved values without a factory instance; the activity still
   * arrives as a Provider, matching what get passes.
   */
  public static LoginPresenter provideInstance(Context mContext, LoginCallback mLoginService,
      LoginModel mLoginInfo, PantherSettings mTempPersistent,
      ExportLogService mExportLogServiceImp,
      Provider<WeakReference<Activity>> mActivityContext) {
    return new LoginPresenter(mContext, mLoginService, mLoginInfo, mTempPersistent, mExportLogServiceImp, mActivityContext);
  }
}
