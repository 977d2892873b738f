/*
 * Builds HomePresenter objects through Dagger's Factory contract. The constructor stores ten
 * providers. get() resolves each one in field order and passes the values to newInstance, which
 * calls the presenter constructor with them unchanged. Two dependencies are Observables, one of
 * Boolean and one of Integer; the rest are model, monitor, settings and service objects. A
 * provider is asked again on every get(), so repeated calls share a dependency only if that
 * provider returns the same instance.
 */
package com.fenranor.panther.ui.home;

import android.content.Context;

import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.model.action.ScheduleFetchState;
import com.fenranor.panther.call.CallManager;
import com.fenranor.panther.module.meeting.NetworkMonitor;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.app.udisk.ExportLogService;
import com.fenranor.panther.service.persistent.PantherSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.reactivex.Observable;

public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final Provider<Context> contextProvider;

  /**
   * The Boolean and Integer Observables differ in type, so swapping them in the argument lists
   * would cause a compile error rather than a silent mix-up.
   */
  private final Provider<Observable<Boolean>> networkAvailableObservableProvider;

  private final Provider<Observable<Integer>> networkWifiLevelObservableProvider;

  private final Provider<NetworkMonitor> netInfoProvider;

  private final Provider<UserSessionState> userInfoProvider;

  private final Provider<CallManager> callInfoProvider;

  /**
   * The ScheduleFetchState provider is stored under the subscribe name and becomes the presenter's
   * seventh argument.
   */
  private final Provider<ScheduleFetchState> subscribeInfoProvider;

  private final Provider<PantherSettings> tempPersistentProvider;

  private final Provider<LoginModel> loginInfoProvider;

  private final Provider<ExportLogService> exportLogServiceImpProvider;

  /**
   * Only assigns fields; no provider is called here, so creating the dependencies waits until
   * get().
   */
  public HomePresenterFactory(Provider<Context> mContextProvider, Provider<Observable<Boolean>> mNetworkAvailableObservableProvider, Provider<Observable<Integer>> mNetworkWifiLevelObservableProvider, Provider<NetworkMonitor> mNetInfoProvider, Provider<UserSessionState> mUserInfoProvider, Provider<CallManager> mCallInfoProvider, Provider<ScheduleFetchState> mSubscribeInfoProvider, Provider<PantherSettings> mTempPersistentProvider, Provider<LoginModel> mLoginInfoProvider, Provider<ExportLogService> mExportLogServiceImpProvider) {
    this.contextProvider = mContextProvider;
    this.networkAvailableObservableProvider = mNetworkAvailableObservableProvider;
    this.networkWifiLevelObservableProvider = mNetworkWifiLevelObservableProvider;
    this.netInfoProvider = mNetInfoProvider;
    this.userInfoProvider = mUserInfoProvider;
    this.callInfoProvider = mCallInfoProvider;
    this.subscribeInfoProvider = mSubscribeInfoProvider;
    this.tempPersistentProvider = mTempPersistentProvider;
    this.loginInfoProvider = mLoginInfoProvider;
    this.exportLogServiceImpProvider = mExportLogServiceImpProvider;
  }

  @Override
  public HomePresenter get() {
    // The argument order must match newInstance: for example, the fourth value is the
    // NetworkMonitor and the tenth the ExportLogService. Each call builds a new HomePresenter.
    return newInstance(contextProvider.get(), networkAvailableObservableProvider.get(), networkWifiLevelObservableProvider.get(), netInfoProvider.get(), userInfoProvider.get(), callInfoProvider.get(), subscribeInfoProvider.get(), tempPersistentProvider.get(), loginInfoProvider.get(), exportLogServiceImpProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order.
   */
  public static HomePresenterFactory create(Provider<Context> mContextProvider, Provider<Observable<Boolean>> mNetworkAvailableObservableProvider, Provider<Observable<Integer>> mNetworkWifiLevelObservableProvider, Provider<NetworkMonitor> mNetInfoProvider, Provider<UserSessionState> mUserInfoProvider, Provider<CallManager> mCallInfoProvider, Provider<ScheduleFetchState> mSubscribeInfoProvider, Provider<PantherSettings> mTempPersistentProvider, Provider<LoginModel> mLoginInfoProvider, Provider<ExportLogService> mExportLogServiceImpProvider) {
    return new HomePresenterFactory(mContextProvider, mNetworkAvailableObservableProvider, mNetworkWifiLevelObservableProvider, mNetInfoProvider, mUserInfoProvider, mCallInfoProvider, mSubscribeInfoProvider, mTempPersistentProvider, mLoginInfoProvider, mExportLogServiceImpProvider);
  }

  /**
   * Creates the presenter from values that are already resolved, so code holding instances rather
   * than providers can build one directly.
   */
  public static HomePresenter newInstance(Context mContext, Observable<Boolean> mNetworkAvailableObservable, Observable<Integer> mNetworkWifiLevelObservable, NetworkMonitor mNetInfo, UserSessionState mUserInfo, CallManager mCallInfo, ScheduleFetchState mSubscribeInfo, PantherSettings mTempPersistent, LoginModel mLoginInfo, ExportLogService mExportLogServiceImp) {
    return new HomePresenter(mContext, mNetworkAvailableObservable, mNetworkWifiLevelObservable, mNetInfo, mUserInfo, mCallInfo, mSubscribeInfo, mTempPersistent, mLoginInfo, mExportLogServiceImp);
  }
}
