/*
 * Builds ContactService objects for dependency injection from ten providers. The constructor and
 * static create only store the providers; get() asks each one for a value in parameter order and
 * passes the results to newInstance, which calls the ContactService constructor. newInstance can
 * be called directly when the dependencies already exist. The call service dependency is typed as
 * the CallServiceApi interface, so the contact service is built against that contract rather than
 * a concrete class. No instance is kept, so each get() returns a new ContactService.
 */
package com.fenranor.panther.service.user.contacts;

import android.content.Context;

import com.fenranor.panther.lib.maxme.contact.ContactService2;
import com.fenranor.panther.model.contacts.ContactStore;
import com.fenranor.panther.alert.text.AlertText;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.app.login.LoginCallback;
import com.fenranor.panther.service.factory.call.CallListener;
import com.fenranor.panther.service.user.call.CallServiceApi;

import java.util.concurrent.ScheduledExecutorService;

import dagger.internal.Factory;
import javax.inject.Provider;

/** A creation factory for {@link ContactService}. */
public final class ContactServiceFactory implements Factory<ContactService> {
  /**
   * Same type as the next field; only argument position distinguishes the two executors, and a
   * swap in any method below would still compile.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;
  private final Provider<ScheduledExecutorService> workerThreadProvider;
  private final Provider<Context> contextProvider;
  private final Provider<UserSessionState> userInfoProvider;
  private final Provider<ContactService2> contactEngineProvider;
  private final Provider<ContactStore> contactInfoProvider;
  /**
   * Resolved on every get(), so the CallServiceApi instance that ContactService receives is
   * whatever this provider yields at that moment, shared or new according to its own binding.
   */
  private final Provider<CallServiceApi> callServiceProvider;
  private final Provider<AlertText> serverConfigProvider;
  private final Provider<CallListener> meetingControlServiceProvider;
  private final Provider<LoginCallback> loginServiceProvider;

  /**
   * Only stores the providers; no dependency is created until get().
   */
  public ContactServiceFactory(
    Provider<ScheduledExecutorService> serviceThreadProvider,
    Provider<ScheduledExecutorService> workerThreadProvider,
    Provider<Context> contextProvider,
    Provider<UserSessionState> userInfoProvider,
    Provider<ContactService2> contactEngineProvider,
    Provider<ContactStore> contactInfoProvider,
    Provider<CallServiceApi> callServiceProvider,
    Provider<AlertText> serverConfigProvider,
    Provider<CallListener> meetingControlServiceProvider,
    Provider<LoginCallback> loginServiceProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = contextProvider;
    this.userInfoProvider = userInfoProvider;
    this.contactEngineProvider = contactEngineProvider;
    this.contactInfoProvider = contactInfoProvider;
    this.callServiceProvider = callServiceProvider;
    this.serverConfigProvider = serverConfigProvider;
    this.meetingControlServiceProvider = meetingControlServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public ContactService get() {
    // Providers are queried once per call in the order listed; if one throws, later ones are not
    // called and no ContactService is built.
    return newInstance(
      serviceThreadProvider.get(),
      workerThreadProvider.get(),
      contextProvider.get(),
      userInfoProvider.get(),
      contactEngineProvider.get(),
      contactInfoProvider.get(),
      callServiceProvider.get(),
      serverConfigProvider.get(),
      meetingControlServiceProvider.get(),
      loginServiceProvider.get());
  }

  /**
   * Static form of the constructor with identical parameters and order.
   */
  public static ContactServiceFactory create(
    Provider<ScheduledExecutorService> serviceThreadProvider,
    Provider<ScheduledExecutorService> workerThreadProvider,
    Provider<Context> contextProvider,
    Provider<UserSessionState> userInfoProvider,
    Provider<ContactService2> contactEngineProvider,
    Provider<ContactStore> contactInfoProvider,
    Provider<CallServiceApi> callServiceProvider,
    Provider<AlertText> serverConfigProvider,
    Provider<CallListener> meetingControlServiceProvider,
    Provider<LoginCallback> loginServiceProvider) {
    return new ContactServiceFactory(
      serviceThreadProvider,
      workerThreadProvider,
      contextProvider,
      userInfoProvider,
      contactEngineProvider,
      contactInfoProvider,
      callServiceProvider,
      serverConfigProvider,
      meetingControlServiceProvider,
      loginServiceProvider);
  }

  public static ContactService newInstance(
    ScheduledExecutorService serviceThread,
    ScheduledExecutorService workerThread,
    Context context,
    UserSessionState userInfo,
    ContactService2 contactEngine,
    ContactStore contactInfo,
    CallServiceApi callService,
    AlertText serverConfig,
    CallListener meetingControlService,
    LoginCallback loginService) {
    // Passes all ten arguments through unchanged and in order, with no null checks of its own.
    return new ContactService(
      serviceThread,
      workerThread,
      context,
      userInfo,
      contactEngine,
      contactInfo,
      callService,
      serverConfig,
      meetingControlService,
      loginService
    );
  }
}
