package com.fenranor.panther.ui.meeting;

import android.content.Context;

import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.model.meeting.subscription.MeetingUiState;
import com.fenranor.panther.module.meetingstate.UserSessionState;

import d.d.c_2;
import e.a.a;

/**
 * Builds a new MeetingPresenter on each get(). Field names differ from their types: menuInfo holds
 * MeetingUiState and userInfo holds UserSessionState.
 */
public final class MeetingPresenterFactory implements c_2<MeetingPresenter> {
  private final a<Context> context;

  private final a<MeetingUiState> menuInfo;

  private final a<UserSessionState> userInfo;

  private final a<MeetingInfo> meetingInfo;

  public MeetingPresenterFactory(a<Context> mContextProvider, a<MeetingUiState> mMenuInfoProvider,
      a<UserSessionState> mUserInfoProvider,
      a<MeetingInfo> mMeetingInfoProvider) {
    this.context = mContextProvider;
    this.menuInfo = mMenuInfoProvider;
    this.userInfo = mUserInfoProvider;
    this.meetingInfo = mMeetingInfoProvider;
  }

  @Override
  public MeetingPresenter get() {
    return provideInstance(context.get(), menuInfo.get(), userInfo.get(), meetingInfo.get());
  }

  public static MeetingPresenterFactory newInstance(a<Context> mContextProvider,
      a<MeetingUiState> mMenuInfoProvider,
      a<UserSessionState> mUserInfoProvider,
      a<MeetingInfo> mMeetingInfoProvider) {
    return new MeetingPresenterFactory(mContextProvider, mMenuInfoProvider, mUserInfoProvider, mMeetingInfoProvider);
  }

  public static MeetingPresenter provideInstance(Context mContext, MeetingUiState mMenuInfo,
      UserSessionState mUserInfo, MeetingInfo mMeetingInfo) {
    // Order is context, UI state, session state, meeting info, matching MeetingPresenter.
    return new MeetingPresenter(mContext, mMenuInfo, mUserInfo, mMeetingInfo);
  }
}
