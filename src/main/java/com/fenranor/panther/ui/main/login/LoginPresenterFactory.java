package com.fenranor.panther.ui.main.login;

import android.app.Activity;
import android.content.Context;

import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.service.app.login.LoginCallback;
import com.fenranor.panther.service.app.udisk.ExportLogService;
import com.fenranor.panther.service.persistent.PantherSettings;

import d.d.c_2;
import e.a.a;

import java.lang.ref.WeakReference;

/**
 * Builds a new LoginPresenter on every get(); this factory caches no instance.
 */
public final class LoginPresenterFactory implements c_2<LoginPresenter> {
  private final a<Context> context;

  private final a<LoginCallback> loginService;

  private final a<LoginModel> loginInfo;

  private final a<PantherSettings> tempPersistent;

  private final a<ExportLogService> exportLogServiceImp;

  private final a<WeakReference<Activity>> activityContext;

  public LoginPresenterFactory(a<Context> mContextProvider, a<LoginCallback> mLoginServiceProvider,
      a<LoginModel> mLoginInfoProvider,
      a<PantherSettings> mTempPersistentProvider,
      a<ExportLogService> mExportLogServiceImpProvider,
      a<WeakReference<Activity>> mActivityContextProvider) {
    this.context = mContextProvider;
    this.loginService = mLoginServiceProvider;
    this.loginInfo = mLoginInfoProvider;
    this.tempPersistent = mTempPersistentProvider;
    this.exportLogServiceImp = mExportLogServiceImpProvider;
    this.activityContext = mActivityContextProvider;
  }

  @Override
  public LoginPresenter get() {
    // Five dependencies are resolved here, but activityContext is passed on unresolved, so
    // LoginPresenter gets the holder itself. Keep it that way when changing arguments.
    return provideInstance(context.get(), loginService.get(), loginInfo.get(), tempPersistent.get(), exportLogServiceImp.get(), activityContext);
  }

  public static LoginPresenterFactory newInstance(a<Context> mContextProvider,
      a<LoginCallback> mLoginServiceProvider,
      a<LoginModel> mLoginInfoProvider,
      a<PantherSettings> mTempPersistentProvider,
      a<ExportLogService> mExportLogServiceImpProvider,
      a<WeakReference<Activity>> mActivityContextProvider) {
    return new LoginPresenterFactory(mContextProvider, mLoginServiceProvider, mLoginInfoProvider, mTempPersistentProvider, mExportLogServiceImpProvider, mActivityContextProvider);
  }

  /**
   * Static, so callers that already have the values can build a presenter without a factory
   * instance. The last parameter is a holder, not a WeakReference.
   */
  public static LoginPresenter provideInstance(Context mContext, LoginCallback mLoginService,
      LoginModel mLoginInfo, PantherSettings mTempPersistent,
      ExportLogService mExportLogServiceImp,
      a<WeakReference<Activity>> mActivityContext) {
    return new LoginPresenter(mContext, mLoginService, mLoginInfo, mTempPersistent, mExportLogServiceImp, mActivityContext);
  }
}
