/*
 * Supplies MeetingPresenter instances from four providers: context, menuInfo of type
 * MeetingUiState, userInfo of type UserSessionState and meetingInfo. get resolves all four in that
 * order on every call and passes them to provideInstance, which calls the MeetingPresenter
 * constructor, so no presenter is reused between calls.
 */
package com.fenranor.panther.ui.meeting;

import android.content.Context;

import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.model.meeting.subscription.MeetingUiState;
import com.fenranor.panther.module.meetingstate.UserSessionState;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeetingPresenterFactory implements Factory<MeetingPresenter> {
  private final Provider<Context> context;

  private final Provider<MeetingUiState> menuInfo;

  private final Provider<UserSessionState> userInfo;

  private final Provider<MeetingInfo> meetingInfo;

  /**
   * Stores the providers only; nothing is resolved until get.
   */
  public MeetingPresenterFactory(Provider<Context> mContextProvider, Provider<MeetingUiState> mMenuInfoProvider,
      Provider<UserSessionState> mUserInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    this.context = mContextProvider;
    this.menuInfo = mMenuInfoProvider;
    this.userInfo = mUserInfoProvider;
    this.meetingInfo = mMeetingInfoProvider;
  }

  @Override
  public MeetingPresenter get() {
    return provideInstance(context.get(), menuInfo.get(), userInfo.get(), meetingInfo.get());
  }

  /**
   * Same as the constructor, offered as a static call.
   */
  public static MeetingPresenterFactory newInstance(Provider<Context> mContextProvider,
      Provider<MeetingUiState> mMenuInfoProvider,
      Provider<UserSessionState> mUserInfoProvider,
      Provider<MeetingInfo> mMeetingInfoProvider) {
    return new MeetingPresenterFactory(mContextProvider, mMenuInfoProvider, mUserInfoProvider, mMeetingInfoProvider);
  }

  /**
   * Argument order matches the MeetingPresenter constructor: context, menu info, user info,
   * meeting info.
   */
  public static MeetingPresenter provideInstance(Context mContext, MeetingUiState mMenuInfo,
      UserSessionState mUserInfo, MeetingInfo mMeetingInfo) {
    return new MeetingPresenter(mContext, mMenuInfo, mUserInfo, mMeetingInfo);
  }
}
