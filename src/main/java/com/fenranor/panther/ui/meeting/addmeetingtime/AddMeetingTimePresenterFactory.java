package com.fenranor.panther.ui.meeting.addmeetingtime;

import android.content.Context;

import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.model.meeting.subscription.MeetingUiState;
import com.fenranor.panther.service.layout.LayoutService;

import d.d.c_2;
import e.a.a;

/**
 * Returns a new AddMeetingTimePresenter on each get(). Field names differ from their types:
 * meetingStateService holds a LayoutService and menuInfo holds a MeetingUiState.
 */
public final class AddMeetingTimePresenterFactory implements c_2<AddMeetingTimePresenter> {
  private final a<Context> context;

  private final a<MeetingInfo> meetingInfo;

  private final a<MeetingUiState> menuInfo;

  private final a<LayoutService> meetingStateService;

  public AddMeetingTimePresenterFactory(a<Context> mContextProvider,
      a<MeetingInfo> mMeetingInfoProvider,
      a<MeetingUiState> mMenuInfoProvider,
      a<LayoutService> mMeetingStateServiceProvider) {
    this.context = mContextProvider;
    this.meetingInfo = mMeetingInfoProvider;
    this.menuInfo = mMenuInfoProvider;
    this.meetingStateService = mMeetingStateServiceProvider;
  }

  @Override
  public AddMeetingTimePresenter get() {
    return provideInstance(context.get(), meetingInfo.get(), menuInfo.get(), meetingStateService.get());
  }

  public static AddMeetingTimePresenterFactory newInstance(
      a<Context> mContextProvider, a<MeetingInfo> mMeetingInfoProvider,
      a<MeetingUiState> mMenuInfoProvider,
      a<LayoutService> mMeetingStateServiceProvider) {
    return new AddMeetingTimePresenterFactory(mContextProvider, mMeetingInfoProvider, mMenuInfoProvider, mMeetingStateServiceProvider);
  }

  public static AddMeetingTimePresenter provideInstance(Context mContext,
      MeetingInfo mMeetingInfo, MeetingUiState mMenuInfo,
      LayoutService mMeetingStateService) {
    // Meeting info comes before UI state here, the reverse of MeetingPresenterFactory. Keep the
    // order matching this constructor.
    return new AddMeetingTimePresenter(mContext, mMeetingInfo, mMenuInfo, mMeetingStateService);
  }
}
