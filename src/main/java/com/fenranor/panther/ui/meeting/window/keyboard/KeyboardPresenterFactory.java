/*
 * Builds KeyboardPresenter instances for Dagger from six providers: a Context, the MeetingUiState,
 * MeetingInfo, a CallListener, the NetworkMonitor and a CallServiceApi. get draws one value from
 * each provider and passes them to newInstance, which calls the presenter constructor. create
 * wraps the providers in a new factory. Each call of get yields a new presenter, while sharing of
 * the six dependencies depends on the providers.
 */
package com.fenranor.panther.ui.meeting.window.keyboard;

import android.content.Context;

import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.model.meeting.subscription.MeetingUiState;
import com.fenranor.panther.module.meeting.NetworkMonitor;
import com.fenranor.panther.service.factory.call.CallListener;
import com.fenranor.panther.service.user.call.CallServiceApi;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KeyboardPresenterFactory implements Factory<KeyboardPresenter> {
  private final Provider<Context> context;

  private final Provider<MeetingUiState> menuInfo;

  private final Provider<MeetingInfo> meetingInfo;

  private final Provider<CallListener> meetingControlService;

  private final Provider<NetworkMonitor> netInfo;

  private final Provider<CallServiceApi> callService;

  public KeyboardPresenterFactory(Provider<Context> contextProvider,
      Provider<MeetingUiState> menuInfoProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<CallListener> meetingControlServiceProvider,
      Provider<NetworkMonitor> netInfoProvider,
      Provider<CallServiceApi> callServiceProvider) {
    this.context = contextProvider;
    this.menuInfo = menuInfoProvider;
    this.meetingInfo = meetingInfoProvider;
    this.meetingControlService = meetingControlServiceProvider;
    this.netInfo = netInfoProvider;
    this.callService = callServiceProvider;
  }

  @Override
  public KeyboardPresenter get() {
    // Argument order follows the constructor: context, menuInfo, meetingInfo,
    // meetingControlService, netInfo, callService. MeetingUiState and MeetingInfo are distinct
    // types, so mixing them up fails type checking.
    return newInstance(context.get(), menuInfo.get(), meetingInfo.get(), meetingControlService.get(), netInfo.get(), callService.get());
  }

  public static KeyboardPresenterFactory create(Provider<Context> contextProvider,
      Provider<MeetingUiState> menuInfoProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<CallListener> meetingControlServiceProvider,
      Provider<NetworkMonitor> netInfoProvider,
      Provider<CallServiceApi> callServiceProvider) {
    return new KeyboardPresenterFactory(contextProvider, menuInfoProvider, meetingInfoProvider, meetingControlServiceProvider, netInfoProvider, callServiceProvider);
  }

  // Builds the presenter from resolved values without any Provider, exactly as get does after
  // reading the providers.
  public static KeyboardPresenter newInstance(Context context, MeetingUiState menuInfo,
      MeetingInfo meetingInfo, CallListener meetingControlService, NetworkMonitor netInfo,
      CallServiceApi callService) {
    return new KeyboardPresenter(context, menuInfo, meetingInfo, meetingControlService, netInfo, callService);
  }
}
