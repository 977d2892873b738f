/*
 * Builds MainViewPresenterImp, the presenter behind the main meeting window, as a Dagger factory.
 * It keeps twelve javax.inject providers, one per constructor dependency, and resolves none of
 * them until get() is called. Each get() asks every provider for a value in the constructor's
 * parameter order and hands the values to newInstance. newInstance always constructs a new
 * presenter. Whether the dependencies themselves are shared between presenters depends on how each
 * provider is bound.
 */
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

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainViewPresenterFactory implements Factory<MainViewPresenterImp> {
  /**
   * Providers are held instead of resolved values, so each get() takes whatever the bindings
   * supply at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CallListener> meetingControlServiceProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  private final Provider<MeetingUiState> menuInfoProvider;

  private final Provider<RecordingState> recordInfoProvider;

  private final Provider<IMeetingEngine> meetingEngineProvider;

  private final Provider<MeetingController> meetingStateServiceProvider;

  private final Provider<MeetingMediaControl> meetingConfigServiceProvider;

  private final Provider<LocalMediaToggles> meetingConfigProvider;

  private final Provider<AlertManager> alertInfoProvider;

  private final Provider<VenueNameState> generalSettingInfoProvider;

  private final Provider<UserSessionState> userInfoProvider;

  /**
   * Only stores the providers, with no null checks and no get() calls. A null provider therefore
   * fails with a NullPointerException on the first get(), not here.
   */
  public MainViewPresenterFactory(Provider<Context> mContextProvider,
      Provider<CallListener> mMeetingControlServiceProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MeetingUiState> mMenuInfoProvider,
      Provider<RecordingState> mRecordInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<MeetingController> mMeetingStateServiceProvider,
      Provider<MeetingMediaControl> mMeetingConfigServiceProvider,
      Provider<LocalMediaToggles> mMeetingConfigProvider,
      Provider<AlertManager> mAlertInfoProvider,
      Provider<VenueNameState> mGeneralSettingInfoProvider,
      Provider<UserSessionState> mUserInfoProvider) {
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

  /**
   * Java evaluates arguments left to right, so contextProvider is asked first and userInfoProvider
   * last. If one provider throws, the later ones are not asked and no presenter is built.
   */
  @Override
  public MainViewPresenterImp get() {
    return newInstance(contextProvider.get(), meetingControlServiceProvider.get(), meetingInfoProvider.get(), menuInfoProvider.get(), recordInfoProvider.get(), meetingEngineProvider.get(), meetingStateServiceProvider.get(), meetingConfigServiceProvider.get(), meetingConfigProvider.get(), alertInfoProvider.get(), generalSettingInfoProvider.get(), userInfoProvider.get());
  }

  /**
   * Static equivalent of the constructor; it takes the same twelve providers in the same order.
   */
  public static MainViewPresenterFactory create(Provider<Context> mContextProvider,
      Provider<CallListener> mMeetingControlServiceProvider,
      Provider<MeetingInfo> mMeetingInfoProvider,
      Provider<MeetingUiState> mMenuInfoProvider,
      Provider<RecordingState> mRecordInfoProvider,
      Provider<IMeetingEngine> mMeetingEngineProvider,
      Provider<MeetingController> mMeetingStateServiceProvider,
      Provider<MeetingMediaControl> mMeetingConfigServiceProvider,
      Provider<LocalMediaToggles> mMeetingConfigProvider,
      Provider<AlertManager> mAlertInfoProvider,
      Provider<VenueNameState> mGeneralSettingInfoProvider,
      Provider<UserSessionState> mUserInfoProvider) {
    return new MainViewPresenterFactory(mContextProvider, mMeetingControlServiceProvider, mMeetingInfoProvider, mMenuInfoProvider, mRecordInfoProvider, mMeetingEngineProvider, mMeetingStateServiceProvider, mMeetingConfigServiceProvider, mMeetingConfigProvider, mAlertInfoProvider, mGeneralSettingInfoProvider, mUserInfoProvider);
  }

  /**
   * Builds the presenter from already-resolved dependencies, bypassing the providers. Arguments
   * pass straight to the MainViewPresenterImp constructor by position, so this parameter list must
   * keep that constructor's order.
   */
  public static MainViewPresenterImp newInstance(Context mContext,
      CallListener mMeetingControlService, MeetingInfo mMeetingInfo, MeetingUiState mMenuInfo,
      RecordingState mRecordInfo, IMeetingEngine mMeetingEngine,
      MeetingController mMeetingStateService, MeetingMediaControl mMeetingConfigService,
      LocalMediaToggles mMeetingConfig, AlertManager mAlertInfo, VenueNameState mGeneralSettingInfo,
      UserSessionState mUserInfo) {
    // Nothing is cached, so every call returns a distinct presenter instance.
    return new MainViewPresenterImp(mContext, mMeetingControlService, mMeetingInfo, mMenuInfo, mRecordInfo, mMeetingEngine, mMeetingStateService, mMeetingConfigService, mMeetingConfig, mAlertInfo, mGeneralSettingInfo, mUserInfo);
  }
}
