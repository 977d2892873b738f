/*
 * Supplies AddMeetingTimePresenter instances. The constructor stores four providers, get resolves
 * context, meetingInfo, menuInfo and meetingStateService left to right on each call, and
 * provideInstance passes those values to the AddMeetingTimePresenter constructor. Each get
 * therefore returns a new presenter built from whatever the providers return at that time.
 */
package com.fenranor.panther.ui.meeting.addmeetingtime;

import android.content.Context;

import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.model.meeting.subscription.MeetingUiState;
import com.fenranor.panther.service.layout.LayoutService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddMeetingTimePresenterFactory implements Factory<AddMeetingTimePresenter> {
  private final Provider<Context> context;

  private final Provider<MeetingInfo> meetingInfo;

  private final Provider<MeetingUiState> menuInfo;

  /**
   * Resolved last in get, after context, meetingInfo and menuInfo.
   */
  private final Provider<LayoutService> meetingStateService;

  public AddMeetingTimePresenterFactory(Provider<Context> mContextProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MeetingUiState> mMenuInfoProvider,
      Provider<LayoutService> mMeetingStateServiceProvider) {
    this.context = mContextProvider;
    this.meetingInfo = mMeetingInfoProvider;
    this.menuInfo = mMenuInfoProvider;
    this.meetingStateService = mMeetingStateServiceProvider;
  }

  @Override
  public AddMeetingTimePresenter get() {
    // If any provider throws, the ones to its right are not called and no presenter is returned.
    return provideInstance(context.get(), meetingInfo.get(), menuInfo.get(), meetingStateService.get());
  }

  public static AddMeetingTimePresenterFactory newInstance(
      Provider<Context> mContextProvider, Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MeetingUiState> mMenuInfoProvider,
      Provider<LayoutService> mMeetingStateServiceProvider) {
    return new AddMeetingTimePresenterFactory(mContextProvider, mMeetingInfoProvider, mMenuInfoProvider, mMeetingStateServiceProvider);
  }

  /**
   * Builds the presenter straight from resolved values.
   */
  public static AddMeetingTimePresenter provideInstance(Context mContext,
      MeetingInfo mMeetingInfo, MeetingUiState mMenuInfo,
      LayoutService mMeetingStateService) {
    return new AddMeetingTimePresenter(mContext, mMeetingInfo, mMenuInfo, mMeetingStateService);
  }
}
