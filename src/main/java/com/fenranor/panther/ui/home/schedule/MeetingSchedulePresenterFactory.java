package com.fenranor.panther.ui.home.schedule;

import android.content.Context;

import com.fenranor.panther.model.action.ScheduleFetchState;
import com.fenranor.panther.model.schedule.ScheduleManager;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.factory.call.CallListener;
import com.fenranor.panther.service.user.meetingschedule.MeetingScheduleListener;

import d.d.c_2;
import e.a.a;

/**
 * Creates MeetingSchedulePresenter instances from six stored fields. The constructor accepts null
 * fields; a null one fails only when get() dereferences it.
 */
public final class MeetingSchedulePresenterFactory implements c_2<MeetingSchedulePresenter> {
  private final a<Context> contextProvider;

  private final a<ScheduleManager> scheduleManagerProvider;

  private final a<UserSessionState> userSessionStateProvider;

  private final a<ScheduleFetchState> scheduleFetchStateProvider;

  private final a<MeetingScheduleListener> meetingScheduleListenerProvider;

  private final a<CallListener> callListenerProvider;

  public MeetingSchedulePresenterFactory(a<Context> context,
      a<ScheduleManager> scheduleManagerProvider,
      a<UserSessionState> userSessionStateProvider,
      a<ScheduleFetchState> scheduleFetchStateProvider,
      a<MeetingScheduleListener> meetingScheduleListenerProvider,
      a<CallListener> callListenerProvider) {
    this.contextProvider = context;
    this.scheduleManagerProvider = scheduleManagerProvider;
    this.userSessionStateProvider = userSessionStateProvider;
    this.scheduleFetchStateProvider = scheduleFetchStateProvider;
    this.meetingScheduleListenerProvider = meetingScheduleListenerProvider;
    this.callListenerProvider = callListenerProvider;
  }

  @Override
  public MeetingSchedulePresenter get() {
    // Every call reads all six fields again and builds a new presenter, so nothing is cached or
    // shared between calls. The arguments follow the constructor's order.
    return newInstance(contextProvider.get(), scheduleManagerProvider.get(), userSessionStateProvider.get(), scheduleFetchStateProvider.get(), meetingScheduleListenerProvider.get(), callListenerProvider.get());
  }

  /**
   * Same as calling the constructor; it exists so callers can build the factory without new.
   */
  public static MeetingSchedulePresenterFactory create(a<Context> context,
      a<ScheduleManager> scheduleManagerProvider,
      a<UserSessionState> userSessionStateProvider,
      a<ScheduleFetchState> scheduleFetchStateProvider,
      a<MeetingScheduleListener> meetingScheduleListenerProvider,
      a<CallListener> callListenerProvider) {
    return new MeetingSchedulePresenterFactory(context, scheduleManagerProvider, userSessionStateProvider, scheduleFetchStateProvider, meetingScheduleListenerProvider, callListenerProvider);
  }

  /**
   * Builds a presenter directly from ready values, bypassing the stored fields; get() delegates
   * here.
   */
  public static MeetingSchedulePresenter newInstance(Context context,
      ScheduleManager scheduleManager, UserSessionState userSessionState,
      ScheduleFetchState scheduleFetchState, MeetingScheduleListener meetingScheduleListener,
      CallListener callListener) {
    return new MeetingSchedulePresenter(context, scheduleManager, userSessionState, scheduleFetchState, meetingScheduleListener, callListener);
  }
}
