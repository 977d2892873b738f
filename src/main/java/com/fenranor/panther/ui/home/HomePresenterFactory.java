package com.fenranor.panther.ui.home;

import android.content.Context;

import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.model.action.ScheduleFetchState;
import com.fenranor.panther.call.CallManager;
import com.fenranor.panther.module.meeting.NetworkMonitor;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.app.udisk.ExportLogService;
import com.fenranor.panther.service.persistent.PantherSettings;

import io.reactivex.Observable;

/**
 * Builds a HomePresenter from ten providers. create only forwards to the constructor, and
 * newInstance bypasses the providers.
 */
public final class HomePresenterFactory implements d.d.c_2<HomePresenter> {
  private final e.a.a<Context> contextProvider;

  /**
   * The two network streams differ only by element type; get() must pass the Boolean stream before
   * the Integer one to match newInstance.
   */
  private final e.a.a<Observable<Boolean>> networkAvailableObservableProvider;

  private final e.a.a<Observable<Integer>> networkWifiLevelObservableProvider;

  private final e.a.a<NetworkMonitor> netInfoProvider;

  private final e.a.a<UserSessionState> userInfoProvider;

  private final e.a.a<CallManager> callInfoProvider;

  private final e.a.a<ScheduleFetchState> subscribeInfoProvider;

  /**
   * PantherSettings is held as tempPersistentProvider, so go by type, not name, when matching
   * parameters.
   */
  private final e.a.a<PantherSettings> tempPersistentProvider;

  private final e.a.a<LoginModel> loginInfoProvider;

  private final e.a.a<ExportLogService> exportLogServiceImpProvider;

  /**
   * Parameter order matches create, get() and the HomePresenter constructor. Add a new dependency
   * at the same position in all of them.
   */
  public HomePresenterFactory(e.a.a<Context> mContextProvider, e.a.a<Observable<Boolean>> mNetworkAvailableObservableProvider, e.a.a<Observable<Integer>> mNetworkWifiLevelObservableProvider, e.a.a<NetworkMonitor> mNetInfoProvider, e.a.a<UserSessionState> mUserInfoProvider, e.a.a<CallManager> mCallInfoProvider, e.a.a<ScheduleFetchState> mSubscribeInfoProvider, e.a.a<PantherSettings> mTempPersistentProvider, e.a.a<LoginModel> mLoginInfoProvider, e.a.a<ExportLogService> mExportLogServiceImpProvider) {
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
    // Each call queries all ten providers and builds a new HomePresenter; nothing is cached here.
    return newInstance(contextProvider.get(), networkAvailableObservableProvider.get(), networkWifiLevelObservableProvider.get(), netInfoProvider.get(), userInfoProvider.get(), callInfoProvider.get(), subscribeInfoProvider.get(), tempPersistentProvider.get(), loginInfoProvider.get(), exportLogServiceImpProvider.get());
  }

  public static HomePresenterFactory create(e.a.a<Context> mContextProvider, e.a.a<Observable<Boolean>> mNetworkAvailableObservableProvider, e.a.a<Observable<Integer>> mNetworkWifiLevelObservableProvider, e.a.a<NetworkMonitor> mNetInfoProvider, e.a.a<UserSessionState> mUserInfoProvider, e.a.a<CallManager> mCallInfoProvider, e.a.a<ScheduleFetchState> mSubscribeInfoProvider, e.a.a<PantherSettings> mTempPersistentProvider, e.a.a<LoginModel> mLoginInfoProvider, e.a.a<ExportLogService> mExportLogServiceImpProvider) {
    return new HomePresenterFactory(mContextProvider, mNetworkAvailableObservableProvider, mNetworkWifiLevelObservableProvider, mNetInfoProvider, mUserInfoProvider, mCallInfoProvider, mSubscribeInfoProvider, mTempPersistentProvider, mLoginInfoProvider, mExportLogServiceImpProvider);
  }

  /**
   * Arguments reach the HomePresenter constructor unchanged and unchecked, so nulls pass straight
   * through.
   */
  public static HomePresenter newInstance(Context mContext, Observable<Boolean> mNetworkAvailableObservable, Observable<Integer> mNetworkWifiLevelObservable, NetworkMonitor mNetInfo, UserSessionState mUserInfo, CallManager mCallInfo, ScheduleFetchState mSubscribeInfo, PantherSettings mTempPersistent, LoginModel mLoginInfo, ExportLogService mExportLogServiceImp) {
    return new HomePresenter(mContext, mNetworkAvailableObservable, mNetworkWifiLevelObservable, mNetInfo, mUserInfo, mCallInfo, mSubscribeInfo, mTempPersistent, mLoginInfo, mExportLogServiceImp);
  }
}
