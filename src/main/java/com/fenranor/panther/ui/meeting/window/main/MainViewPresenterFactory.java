package com.fenranor.panther.ui.meeting.window.main;

import android.content.Context;

import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine;
import com.fenranor.panther.model.meeting.LocalMediaToggles;
import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.model.meeting.subscription.MeetingUiState;
import com.fenranor.panther.alert.AlertManager;
import com.fenranor.panther.module.color.VenueNameState;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.module.network.RecordingState;
import com.fenranor.panther.service.factory.call.CallListener;
import com.fenranor.panther.service.f.e.MeetingMediaControl;
import com.fenranor.panther.service.layout.MeetingController;

/**
 * Builds MainViewPresenterImp from twelve providers. Field names do not always match the held
 * type: meetingControlServiceProvider holds a CallListener, for example.
 */
public final class MainViewPresenterFactory implements d.d.c_2<MainViewPresenterImp> {
  private final e.a.a<Context> contextProvider;

  private final e.a.a<CallListener> meetingControlServiceProvider;

  private final e.a.a<MeetingInfo> meetingInfoProvider;

  private final e.a.a<MeetingUiState> menuInfoProvider;

  private final e.a.a<RecordingState> recordInfoProvider;

  private final e.a.a<IMeetingEngine> meetingEngineProvider;

  private final e.a.a<MeetingController> meetingStateServiceProvider;

  private final e.a.a<MeetingMediaControl> meetingConfigServiceProvider;

  private final e.a.a<LocalMediaToggles> meetingConfigProvider;

  private final e.a.a<AlertManager> alertInfoProvider;

  private final e.a.a<VenueNameState> generalSettingInfoProvider;

  private final e.a.a<UserSessionState> userInfoProvider;

  /**
   * Parameter order must match create and the field layout. Several parameters share no type, so a
   * swapped pair fails to compile.
   */
  public MainViewPresenterFactory(e.a.a<Context> mContextProvider,
      e.a.a<CallListener> mMeetingControlServiceProvider,
      e.a.a<MeetingInfo> mMeetingInfoProvider,
      e.a.a<MeetingUiState> mMenuInfoProvider,
      e.a.a<RecordingState> mRecordInfoProvider,
      e.a.a<IMeetingEngine> mMeetingEngineProvider,
      e.a.a<MeetingController> mMeetingStateServiceProvider,
      e.a.a<MeetingMediaControl> mMeetingConfigServiceProvider,
      e.a.a<LocalMediaToggles> mMeetingConfigProvider,
      e.a.a<AlertManager> mAlertInfoProvider,
      e.a.a<VenueNameState> mGeneralSettingInfoProvider,
      e.a.a<UserSessionState> mUserInfoProvider) {
    contextProvider = mContextProvider;
    meetingControlServiceProvider = mMeetingControlServiceProvider;
    meetingInfoProvider = mMeetingInfoProvider;
    menuInfoProvider = mMenuInfoProvider;
    recordInfoProvider = mRecordInfoProvider;
    meetingEngineProvider = mMeetingEngineProvider;
    meetingStateServiceProvider = mMeetingStateServiceProvider;
    meetingConfigServiceProvider = mMeetingConfigServiceProvider;
    meetingConfigProvider = mMeetingConfigProvider;
    alertInfoProvider = mAlertInfoProvider;
    generalSettingInfoProvider = mGeneralSettingInfoProvider;
    userInfoProvider = mUserInfoProvider;
  }

  @Override
  public MainViewPresenterImp get() {
    // Each call queries every provider, left to right, and always constructs a fresh presenter.
    // Callers wanting one shared presenter must cache the result themselves.
    return newInstance(contextProvider.get(), meetingControlServiceProvider.get(), meetingInfoProvider.get(), menuInfoProvider.get(), recordInfoProvider.get(), meetingEngineProvider.get(), meetingStateServiceProvider.get(), meetingConfigServiceProvider.get(), meetingConfigProvider.get(), alertInfoProvider.get(), generalSettingInfoProvider.get(), userInfoProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor. The providers are stored, not queried, so
   * nothing is resolved until get runs.
   */
  public static MainViewPresenterFactory create(e.a.a<Context> mContextProvider,
      e.a.a<CallListener> mMeetingControlServiceProvider,
      e.a.a<MeetingInfo> mMeetingInfoProvider,
      e.a.a<MeetingUiState> mMenuInfoProvider,
      e.a.a<RecordingState> mRecordInfoProvider,
      e.a.a<IMeetingEngine> mMeetingEngineProvider,
      e.a.a<MeetingController> mMeetingStateServiceProvider,
      e.a.a<MeetingMediaControl> mMeetingConfigServiceProvider,
      e.a.a<LocalMediaToggles> mMeetingConfigProvider,
      e.a.a<AlertManager> mAlertInfoProvider,
      e.a.a<VenueNameState> mGeneralSettingInfoProvider,
      e.a.a<UserSessionState> mUserInfoProvider) {
    return new MainViewPresenterFactory(mContextProvider, mMeetingControlServiceProvider, mMeetingInfoProvider, mMenuInfoProvider, mRecordInfoProvider, mMeetingEngineProvider, mMeetingStateServiceProvider, mMeetingConfigServiceProvider, mMeetingConfigProvider, mAlertInfoProvider, mGeneralSettingInfoProvider, mUserInfoProvider);
  }

  /**
   * Builds a presenter from resolved dependencies without any providers. The argument order is
   * positional and must match the MainViewPresenterImp constructor.
   */
  public static MainViewPresenterImp newInstance(Context mContext,
      CallListener mMeetingControlService, MeetingInfo mMeetingInfo, MeetingUiState mMenuInfo,
      RecordingState mRecordInfo, IMeetingEngine mMeetingEngine,
      MeetingController mMeetingStateService, MeetingMediaControl mMeetingConfigService,
      LocalMediaToggles mMeetingConfig, AlertManager mAlertInfo, VenueNameState mGeneralSettingInfo,
      UserSessionState mUserInfo) {
    return new MainViewPresenterImp(mContext, mMeetingControlService, mMeetingInfo, mMenuInfo, mRecordInfo, mMeetingEngine, mMeetingStateService, mMeetingConfigService, mMeetingConfig, mAlertInfo, mGeneralSettingInfo, mUserInfo);
  }
}
