/*
 * Dagger factory for MeetingSchedulePresenter that holds one Provider per constructor dependency.
 * get() asks each provider for a value and passes all six to newInstance, which calls the
 * constructor. create() is the static way to build the factory from a set of providers, while
 * newInstance() can be called directly with ready objects. Nothing is cached here, so each get()
 * builds a new presenter. Whether the dependencies themselves are shared is up to the providers
 * passed in.
 */
package com.fenranor.panther.ui.home.schedule;

import android.content.Context;

import com.fenranor.panther.model.action.ScheduleFetchState;
import com.fenranor.panther.model.schedule.ScheduleManager;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.factory.call.CallListener;
import com.fenranor.panther.service.user.meetingschedule.MeetingScheduleListener;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeetingSchedulePresenterFactory implements Factory<MeetingSchedulePresenter> {
  /**
   * Providers are kept instead of their values, so each dependency is resolved anew on every
   * get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<ScheduleManager> scheduleManagerProvider;

  private final Provider<UserSessionState> userSessionStateProvider;

  private final Provider<ScheduleFetchState> scheduleFetchStateProvider;

  private final Provider<MeetingScheduleListener> meetingScheduleListenerProvider;

  private final Provider<CallListener> callListenerProvider;

  public MeetingSchedulePresenterFactory(Provider<Context> context,
      Provider<ScheduleManager> scheduleManagerProvider,
      Provider<UserSessionState> userSessionStateProvider,
      Provider<ScheduleFetchState> scheduleFetchStateProvider,
      Provider<MeetingScheduleListener> meetingScheduleListenerProvider,
      Provider<CallListener> callListenerProvider) {
    this.contextProvider = context;
    this.scheduleManagerProvider = scheduleManagerProvider;
    this.userSessionStateProvider = userSessionStateProvider;
    this.scheduleFetchStateProvider = scheduleFetchStateProvider;
    this.meetingScheduleListenerProvider = meetingScheduleListenerProvider;
    this.callListenerProvider = callListenerProvider;
  }

  @Override
  public MeetingSchedulePresenter get() {
    // Argument order must match the constructor: context, schedule manager, session state, fetch
    // state, schedule listener, call listener.
    return newInstance(contextProvider.get(), scheduleManagerProvider.get(), userSessionStateProvider.get(), scheduleFetchStateProvider.get(), meetingScheduleListenerProvider.get(), callListenerProvider.get());
  }

  public static MeetingSchedulePresenterFactory create(Provider<Context> context,
      Provider<ScheduleManager> scheduleManagerProvider,
      Provider<UserSessionState> userSessionStateProvider,
      Provider<ScheduleFetchState> scheduleFetchStateProvider,
      Provider<MeetingScheduleListener> meetingScheduleListenerProvider,
      Provider<CallListener> callListenerProvider) {
    // Static wrapper over the constructor that only stores the providers and does not call them
    // yet.
    return new MeetingSchedulePresenterFactory(context, scheduleManagerProvider, userSessionStateProvider, scheduleFetchStateProvider, meetingScheduleListenerProvider, callListenerProvider);
  }

  public static MeetingSchedulePresenter newInstance(Context context,
      ScheduleManager scheduleManager, UserSessionState userSessionState,
      ScheduleFetchState scheduleFetchState, MeetingScheduleListener meetingScheduleListener,
      CallListener callListener) {
    // Builds the presenter from concrete objects without going through any provider.
    return new MeetingSchedulePresenter(context, scheduleManager, userSessionState, scheduleFetchState, meetingScheduleListener, callListener);
  }
}
