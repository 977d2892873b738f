package com.fenranor.panther.ui.meeting.window.meetingcontrol;

import android.content.Context;

import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.persistent.PantherSettings;

/**
 * Builds MeetingControlPresenter from context, user session and settings providers.
 */
public final class MeetingControlPresenterFactory implements d.d.c_2<MeetingControlPresenter> {
  private final e.a.a<Context> contextProvider;

  private final e.a.a<UserSessionState> userInfoProvider;

  private final e.a.a<PantherSettings> tempPersistentProvider;

  public MeetingControlPresenterFactory(e.a.a<Context> mContextProvider,
      e.a.a<UserSessionState> mUserInfoProvider,
      e.a.a<PantherSettings> mTempPersistentProvider) {
    contextProvider = mContextProvider;
    userInfoProvider = mUserInfoProvider;
    tempPersistentProvider = mTempPersistentProvider;
  }

  @Override
  public MeetingControlPresenter get() {
    // Queries all three providers on every call and always returns a new presenter. The argument
    // order must match the MeetingControlPresenter constructor.
    return newInstance(contextProvider.get(), userInfoProvider.get(), tempPersistentProvider.get());
  }

  public static MeetingControlPresenterFactory create(e.a.a<Context> mContextProvider,
      e.a.a<UserSessionState> mUserInfoProvider,
      e.a.a<PantherSettings> mTempPersistentProvider) {
    return new MeetingControlPresenterFactory(mContextProvider, mUserInfoProvider, mTempPersistentProvider);
  }

  public static MeetingControlPresenter newInstance(Context mContext, UserSessionState mUserInfo,
      PantherSettings mTempPersistent) {
    return new MeetingControlPresenter(mContext, mUserInfo, mTempPersistent);
  }
}
