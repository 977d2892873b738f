/*
 * Builds a MeetingStatusBarViewPresenter from a context, the recording state, the meeting info, an
 * observable stream of meeting types and the user's session state. The constructor only stores the
 * providers. get() resolves all five on every call, in parameter order, and forwards them to
 * newInstance, which creates a new presenter each time. create is a static shorthand for the
 * constructor.
 */
package com.fenranor.panther.ui.meeting.window.statusbar;

import android.content.Context;

import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.model.meeting.MeetingType;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.module.network.RecordingState;

import io.reactivex.Observable;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MeetingStatusBarPresenterFactory implements Factory<MeetingStatusBarViewPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RecordingState> recordInfoProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  /**
   * This provider yields the Observable itself rather than a single meeting type. The presenter
   * therefore receives a stream it can subscribe to for later changes, not one snapshot value.
   */
  private final Provider<Observable<MeetingType>> meetingStateProvider;

  private final Provider<UserSessionState> userInfoProvider;

  public MeetingStatusBarPresenterFactory(
                                          Provider<Context> contextProvider,
                                          Provider<RecordingState> recordInfoProvider,
                                          Provider<MeetingInfo> meetingInfoProvider,
                                          Provider<Observable<MeetingType>> meetingStateProvider,
                                          Provider<UserSessionState> userInfoProvider) {
    
    this.contextProvider = contextProvider;
    this.recordInfoProvider = recordInfoProvider;
    this.meetingInfoProvider = meetingInfoProvider;
    this.meetingStateProvider = meetingStateProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public MeetingStatusBarViewPresenter get() {
    // Each call builds a separate presenter. Whether the recording state, meeting info and session
    // state are shared between presenters depends on how the providers are scoped.
    return newInstance(contextProvider.get(), recordInfoProvider.get(), meetingInfoProvider.get(), meetingStateProvider.get(), userInfoProvider.get());
  }

  public static MeetingStatusBarPresenterFactory create(
          Provider<Context> contextProvider,
          Provider<RecordingState> recordInfoProvider,
          Provider<MeetingInfo> meetingInfoProvider,
          Provider<Observable<MeetingType>> meetingStateProvider,
          Provider<UserSessionState> userInfoProvider) {
    return new MeetingStatusBarPresenterFactory(contextProvider, recordInfoProvider, meetingInfoProvider, meetingStateProvider, userInfoProvider);
  }

  public static MeetingStatusBarViewPresenter newInstance(Context context, RecordingState recordInfo,
                                                          MeetingInfo meetingInfo, Observable<MeetingType> meetingStateObservable,
                                                          UserSessionState userInfo) {
    // The stream is cast to a raw Observable before the constructor call, so its MeetingType type
    // argument is dropped at this point.
    return new MeetingStatusBarViewPresenter(context, recordInfo, meetingInfo, (Observable) meetingStateObservable, userInfo);
  }
}
