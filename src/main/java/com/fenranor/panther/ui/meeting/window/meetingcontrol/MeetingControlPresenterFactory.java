/*
 * Builds MeetingControlPresenter as a Dagger factory, holding providers for the Android Context,
 * UserSessionState and PantherSettings. get() resolves the three providers in that order and
 * passes the values to newInstance, which constructs a new presenter on every call.
 */
package com.fenranor.panther.ui.meeting.window.meetingcontrol;

import android.content.Context;

import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.persistent.PantherSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeetingControlPresenterFactory implements Factory<MeetingControlPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UserSessionState> userInfoProvider;

  private final Provider<PantherSettings> tempPersistentProvider;

  /**
   * Stores the providers only; none is resolved until get().
   */
  public MeetingControlPresenterFactory(Provider<Context> mContextProvider,
      Provider<UserSessionState> mUserInfoProvider,
      Provider<PantherSettings> mTempPersistentProvider) {
    contextProvider = mContextProvider;
    userInfoProvider = mUserInfoProvider;
    tempPersistentProvider = mTempPersistentProvider;
  }

  @Override
  public MeetingControlPresenter get() {
    return newInstance(contextProvider.get(), userInfoProvider.get(), tempPersistentProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static MeetingControlPresenterFactory create(Provider<Context> mContextProvider,
      Provider<UserSessionState> mUserInfoProvider,
      Provider<PantherSettings> mTempPersistentProvider) {
    return new MeetingControlPresenterFactory(mContextProvider, mUserInfoProvider, mTempPersistentProvider);
  }

  /**
   * Direct construction without providers; the argument order mirrors the MeetingControlPresenter
   * constructor.
   */
  public static MeetingControlPresenter newInstance(Context mContext, UserSessionState mUserInfo,
      PantherSettings mTempPersistent) {
    return new MeetingControlPresenter(mContext, mUserInfo, mTempPersistent);
  }
}
