/*
 * Builds CallService objects for dependency injection from ten providers. The constructor and the
 * static create only store the providers, and nothing is resolved until get(). get() asks every
 * provider for a value in parameter order and forwards the results to newInstance, which calls the
 * CallService constructor. newInstance can also be called directly when the dependencies are
 * already at hand. The class keeps no instance, so each get() returns a new CallService.
 */
package com.fenranor.panther.service.user.call;

import android.content.Context;

import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine;
import com.fenranor.panther.call.CallManager;
import com.fenranor.panther.module.color.VenueNameState;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.app.login.LoginCallback;
import com.fenranor.panther.service.factory.call.CallListener;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import java.util.concurrent.ScheduledExecutorService;

import dagger.internal.Factory;
import javax.inject.Provider;

/** A creation factory for {@link CallService}. */
public final class CallServiceFactory implements Factory<CallService> {
  private final Provider<Context> contextProvider;
  /**
   * This field and the next have the same type, so only their position tells them apart; swapping
   * them here, in create or in newInstance would still compile but would hand CallService the
   * wrong executor.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;
  private final Provider<ScheduledExecutorService> workerThreadProvider;
  private final Provider<UserSessionState> userInfoProvider;
  private final Provider<CallManager> callInfoProvider;
  private final Provider<SipEngineWrapper> sipEngineProvider;
  private final Provider<IMeetingEngine> meetingEngineProvider;
  private final Provider<CallListener> meetingControlServiceProvider;
  private final Provider<VenueNameState> generalSettingInfoProvider;
  private final Provider<LoginCallback> loginServiceProvider;

  /**
   * Stores the providers without calling them, so building the factory creates none of the
   * dependencies; the parameter order must match the fields one for one.
   */
  public CallServiceFactory(
    Provider<Context> contextProvider,
    Provider<ScheduledExecutorService> serviceThreadProvider,
    Provider<ScheduledExecutorService> workerThreadProvider,
    Provider<UserSessionState> userInfoProvider,
    Provider<CallManager> callInfoProvider,
    Provider<SipEngineWrapper> sipEngineProvider,
    Provider<IMeetingEngine> meetingEngineProvider,
    Provider<CallListener> meetingControlServiceProvider,
    Provider<VenueNameState> generalSettingInfoProvider,
    Provider<LoginCallback> loginServiceProvider) {
    this.contextProvider = contextProvider;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.userInfoProvider = userInfoProvider;
    this.callInfoProvider = callInfoProvider;
    this.sipEngineProvider = sipEngineProvider;
    this.meetingEngineProvider = meetingEngineProvider;
    this.meetingControlServiceProvider = meetingControlServiceProvider;
    this.generalSettingInfoProvider = generalSettingInfoProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public CallService get() {
    // Each provider's get() runs once per call, in the order listed; if any of them throws, the
    // exception propagates and no CallService is built.
    return newInstance(
      contextProvider.get(),
      serviceThreadProvider.get(),
      workerThreadProvider.get(),
      userInfoProvider.get(),
      callInfoProvider.get(),
      sipEngineProvider.get(),
      meetingEngineProvider.get(),
      meetingControlServiceProvider.get(),
      generalSettingInfoProvider.get(),
      loginServiceProvider.get());

  }

  /**
   * Static route to the constructor with the same parameters in the same order, for callers that
   * wire the factory without using new.
   */
  public static CallServiceFactory create(
    Provider<Context> contextProvider,
    Provider<ScheduledExecutorService> serviceThreadProvider,
    Provider<ScheduledExecutorService> workerThreadProvider,
    Provider<UserSessionState> userInfoProvider,
    Provider<CallManager> callInfoProvider,
    Provider<SipEngineWrapper> sipEngineProvider,
    Provider<IMeetingEngine> meetingEngineProvider,
    Provider<CallListener> meetingControlServiceProvider,
    Provider<VenueNameState> generalSettingInfoProvider,
    Provider<LoginCallback> loginServiceProvider) {
    return new CallServiceFactory(
      contextProvider,
      serviceThreadProvider,
      workerThreadProvider,
      userInfoProvider,
      callInfoProvider,
      sipEngineProvider,
      meetingEngineProvider,
      meetingControlServiceProvider,
      generalSettingInfoProvider,
      loginServiceProvider);
  }

  public static CallService newInstance(
    Context context,
    ScheduledExecutorService serviceThread,
    ScheduledExecutorService workerThread,
    UserSessionState userInfo,
    CallManager callInfo,
    SipEngineWrapper sipEngine,
    IMeetingEngine meetingEngine,
    CallListener meetingControlService,
    VenueNameState generalSettingInfo,
    LoginCallback loginService) {
    // Arguments pass through unchanged and in the same order, and this method checks no argument
    // for null.
    return new CallService(
      context,
      serviceThread,
      workerThread,
      userInfo,
      callInfo,
      sipEngine,
      meetingEngine,
      meetingControlService,
      generalSettingInfo,
      loginService
    );
  }
}
