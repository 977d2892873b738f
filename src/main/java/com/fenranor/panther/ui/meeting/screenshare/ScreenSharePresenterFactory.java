/*
 * Produces ScreenSharePresenter instances from nine providers: the Context, the SipIntentService,
 * MeetingInfo, UserSessionState, two observables, the NetworkMonitor, HALInfo and the MdaCallback.
 * get resolves all nine and forwards them to newInstance, which calls the presenter constructor,
 * and create builds the factory itself. The two observables differ only in their element type,
 * Boolean or Integer, and each must stay in its own slot in the constructor, create and
 * newInstance.
 */
package com.fenranor.panther.ui.meeting.screenshare;

import android.content.Context;

import com.fenranor.panther.model.app.mda.HALInfo;
import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.module.meeting.NetworkMonitor;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.mda.MdaCallback;
import com.fenranor.panther.service.sharing.SipIntentService;

import dagger.internal.Factory;
import io.reactivex.Observable;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScreenSharePresenterFactory implements Factory<ScreenSharePresenter> {
  private final Provider<Context> context;

  private final Provider<SipIntentService> screenShareService;

  private final Provider<MeetingInfo> meetingInfo;

  private final Provider<UserSessionState> userInfo;

  // Yields the Observable itself rather than a current value, so each presenter receives a stream
  // of Boolean updates and not a single reading taken when get runs.
  private final Provider<Observable<Boolean>> networkAvailableObservable;

  // Same shape as the field above but carrying Integer values. Since Provider<Observable<Boolean>>
  // and Provider<Observable<Integer>> are different types, type checking rejects swapping the two
  // in the constructor.
  private final Provider<Observable<Integer>> networkWifiLevelObservable;

  private final Provider<NetworkMonitor> netInfo;

  private final Provider<HALInfo> halInfo;

  private final Provider<MdaCallback> mdaService;

  public ScreenSharePresenterFactory(Provider<Context> contextProvider,
      Provider<SipIntentService> screenShareServiceProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<UserSessionState> userInfoProvider,
      Provider<Observable<Boolean>> networkAvailableObservableProvider,
      Provider<Observable<Integer>> networkWifiLevelObservableProvider,
      Provider<NetworkMonitor> netInfoProvider, Provider<HALInfo> halInfoProvider,
      Provider<MdaCallback> mdaServiceProvider) {
    this.context = contextProvider;
    this.screenShareService = screenShareServiceProvider;
    this.meetingInfo = meetingInfoProvider;
    this.userInfo = userInfoProvider;
    this.networkAvailableObservable = networkAvailableObservableProvider;
    this.networkWifiLevelObservable = networkWifiLevelObservableProvider;
    this.netInfo = netInfoProvider;
    this.halInfo = halInfoProvider;
    this.mdaService = mdaServiceProvider;
  }

  @Override
  public ScreenSharePresenter get() {
    // All nine providers are read on every call, left to right, so each new presenter gets
    // whatever objects and streams those providers hand out at that moment.
    return newInstance(context.get(), screenShareService.get(), meetingInfo.get(), userInfo.get(), networkAvailableObservable.get(), networkWifiLevelObservable.get(), netInfo.get(), halInfo.get(), mdaService.get());
  }

  public static ScreenSharePresenterFactory create(Provider<Context> contextProvider,
      Provider<SipIntentService> screenShareServiceProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<UserSessionState> userInfoProvider,
      Provider<Observable<Boolean>> networkAvailableObservableProvider,
      Provider<Observable<Integer>> networkWifiLevelObservableProvider,
      Provider<NetworkMonitor> netInfoProvider, Provider<HALInfo> halInfoProvider,
      Provider<MdaCallback> mdaServiceProvider) {
    return new ScreenSharePresenterFactory(contextProvider, screenShareServiceProvider, meetingInfoProvider, userInfoProvider, networkAvailableObservableProvider, networkWifiLevelObservableProvider, netInfoProvider, halInfoProvider, mdaServiceProvider);
  }

  // The parameter order mirrors the presenter constructor. The two Observable parameters sit next
  // to each other and are told apart only by Boolean versus Integer.
  public static ScreenSharePresenter newInstance(Context context, SipIntentService screenShareService,
      MeetingInfo meetingInfo, UserSessionState userInfo,
      Observable<Boolean> networkAvailableObservable,
      Observable<Integer> networkWifiLevelObservable, NetworkMonitor netInfo, HALInfo halInfo,
      MdaCallback mdaService) {
    return new ScreenSharePresenter(context, screenShareService, meetingInfo, userInfo, networkAvailableObservable, networkWifiLevelObservable, netInfo, halInfo, mdaService);
  }
}
