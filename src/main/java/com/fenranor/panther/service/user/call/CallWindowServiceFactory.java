/*
 * Builds CallWindowService objects for dependency injection from ten providers. The constructor
 * and static create only store the providers; get() resolves nine of them on each call and hands
 * the results to newInstance, which calls the CallWindowService constructor. The activity provider
 * is the exception: it is passed on unresolved, so CallWindowService gets the Provider itself
 * rather than a WeakReference taken at build time. The call service arrives as the CallServiceApi
 * interface, and each get() returns a new CallWindowService.
 */
package com.fenranor.panther.service.user.call;

import android.app.Activity;
import android.content.Context;

import com.fenranor.panther.model.contacts.ContactStore;
import com.fenranor.panther.call.CallManager;
import com.fenranor.panther.module.color.VenueNameState;
import com.fenranor.panther.ui.home.call.receive.CallReceiveController;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

import dagger.internal.Factory;
import javax.inject.Provider;

/** A creation factory for {@link CallWindowService}. */
public final class CallWindowServiceFactory implements Factory<CallWindowService> {
  /**
   * This field and the next share a type, so only position separates them; a swapped argument in
   * any of the three methods would compile and mix up the executors.
   */
  private final Provider<ScheduledExecutorService> serviceThreadProvider;
  private final Provider<ScheduledExecutorService> workerThreadProvider;
  private final Provider<Context> contextProvider;
  private final Provider<ContactStore> contactsInfoProvider;
  private final Provider<CallManager> callInfoProvider;
  private final Provider<CallServiceApi> callServiceProvider;
  private final Provider<VenueNameState> generalSettingProvider;
  private final Provider<CallReceiveController> callReceiveControllerProvider;
  /**
   * get() takes one Observable<Boolean> from this provider, so the service receives that stream
   * object, not a current Boolean value.
   */
  private final Provider<Observable<Boolean>> isAppActiveProvider;
  /**
   * Unlike the other fields, this provider is never called in this class; get() forwards it as is.
   */
  private final Provider<WeakReference<Activity>> activityProvider;

  public CallWindowServiceFactory(
    Provider<ScheduledExecutorService> serviceThreadProvider,
    Provider<ScheduledExecutorService> workerThreadProvider,
    Provider<Context> contextProvider,
    Provider<ContactStore> contactsInfoProvider,
    Provider<CallManager> callInfoProvider,
    Provider<CallServiceApi> callServiceProvider,
    Provider<VenueNameState> generalSettingProvider,
    Provider<CallReceiveController> callReceiveControllerProvider,
    Provider<Observable<Boolean>> isAppActiveProvider,
    Provider<WeakReference<Activity>> activityProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = contextProvider;
    this.contactsInfoProvider = contactsInfoProvider;
    this.callInfoProvider = callInfoProvider;
    this.callServiceProvider = callServiceProvider;
    this.generalSettingProvider = generalSettingProvider;
    this.callReceiveControllerProvider = callReceiveControllerProvider;
    this.isAppActiveProvider = isAppActiveProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public CallWindowService get() {
    // Each call asks nine providers for a value in the order listed; an exception from any of them
    // stops construction.
    return newInstance(
      serviceThreadProvider.get(),
      workerThreadProvider.get(),
      contextProvider.get(),
      contactsInfoProvider.get(),
      callInfoProvider.get(),
      callServiceProvider.get(),
      generalSettingProvider.get(),
      callReceiveControllerProvider.get(),
      isAppActiveProvider.get(),
      activityProvider);
  }

  /**
   * Static counterpart of the constructor, with the same parameters in the same order.
   */
  public static CallWindowServiceFactory create(
    Provider<ScheduledExecutorService> serviceThreadProvider,
    Provider<ScheduledExecutorService> workerThreadProvider,
    Provider<Context> contextProvider,
    Provider<ContactStore> contactsInfoProvider,
    Provider<CallManager> callInfoProvider,
    Provider<CallServiceApi> callServiceProvider,
    Provider<VenueNameState> generalSettingProvider,
    Provider<CallReceiveController> callReceiveControllerProvider,
    Provider<Observable<Boolean>> isAppActiveProvider,
    Provider<WeakReference<Activity>> activityProvider) {
    return new CallWindowServiceFactory(
      serviceThreadProvider,
      workerThreadProvider,
      contextProvider,
      contactsInfoProvider,
      callInfoProvider,
      callServiceProvider,
      generalSettingProvider,
      callReceiveControllerProvider,
      isAppActiveProvider,
      activityProvider);
  }

  /**
   * Takes ready values for nine dependencies but still a Provider for the activity, so direct
   * callers must wrap their WeakReference<Activity> in a Provider.
   */
  public static CallWindowService newInstance(
    ScheduledExecutorService serviceThread,
    ScheduledExecutorService workerThread,
    Context context,
    ContactStore contactsInfo,
    CallManager callInfo,
    CallServiceApi callService,
    VenueNameState generalSetting,
    CallReceiveController callReceiveController,
    Observable<Boolean> isAppActiveProvider,
    Provider<WeakReference<Activity>> activityProvider) {
    return new CallWindowService(
      serviceThread,
      workerThread,
      context,
      contactsInfo,
      callInfo,
      callService,
      generalSetting,
      callReceiveController,
      isAppActiveProvider,
      activityProvider);
  }
}
