/*
 * Dagger factory for MeetingSettingPresenter, holding ten providers: Context, the isAppActive
 * Observable<Boolean>, LoginCallback, UserSessionState, SipEngineWrapper, PantherSettings,
 * SipController, VenueNameState, LayoutTypeState and MediaSettings. The factory is obtained via
 * create(). Each get() then resolves every provider in turn and passes the values to newInstance,
 * which calls the presenter constructor. No instance is kept here, so every get() yields a new
 * presenter.
 */
package com.fenranor.panther.ui.home.more.meetingsetting;

import android.content.Context;

import com.fenranor.panther.module.color.LayoutTypeState;
import com.fenranor.panther.module.color.VenueNameState;
import com.fenranor.panther.media.MediaSettings;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.app.login.LoginCallback;
import com.fenranor.panther.service.app.sip.SipController;
import com.fenranor.panther.service.persistent.PantherSettings;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import dagger.internal.Factory;
import io.reactivex.Observable;
import javax.inject.Provider;

public final class MeetingSettingPresenterFactory implements Factory<MeetingSettingPresenter> {
  private final Provider<Context> contextProvider;


  /**
   * Supplies an Observable rather than a plain value, so the presenter receives the stream itself
   * and can subscribe to it.
   */
  private final Provider<Observable<Boolean>> isAppActiveProvider;
  private final Provider<LoginCallback> loginServiceProvider;
  private final Provider<UserSessionState> userInfoProvider;

  private final Provider<SipEngineWrapper> sipEngineProvider;
  private final Provider<PantherSettings> tempPersistentProvider;
  private final Provider<SipController> sipServiceProvider;

  private final Provider<VenueNameState> generalSettingInfoProvider;

  private final Provider<LayoutTypeState> layoutSettingInfoProvider;

  private final Provider<MediaSettings> mediaConfigProvider;

  public MeetingSettingPresenterFactory(Provider<Context> mContextProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<LoginCallback> mLoginServiceProvider,
      Provider<UserSessionState> mUserInfoProvider,
      Provider<SipEngineWrapper> mSipEngineProvider,
      Provider<PantherSettings> mTempPersistentProvider,
      Provider<SipController> mSipServiceProvider,
      Provider<VenueNameState> mGeneralSettingInfoProvider,
      Provider<LayoutTypeState> mLayoutSettingInfoProvider,
      Provider<MediaSettings> mMediaConfigProvider) {
    contextProvider = mContextProvider;
    isAppActiveProvider = mIsAppActiveProvider;
    loginServiceProvider = mLoginServiceProvider;
    userInfoProvider = mUserInfoProvider;
    sipEngineProvider = mSipEngineProvider;
    tempPersistentProvider = mTempPersistentProvider;
    sipServiceProvider = mSipServiceProvider;
    generalSettingInfoProvider = mGeneralSettingInfoProvider;
    layoutSettingInfoProvider = mLayoutSettingInfoProvider;
    mediaConfigProvider = mMediaConfigProvider;
  }

  /**
   * The ten provider reads follow the constructor's parameter order. All the types differ, so a
   * mismatch would not compile. Each call constructs a separate presenter.
   */
  @Override
  public MeetingSettingPresenter get() {
    return newInstance(contextProvider.get(), isAppActiveProvider.get(), loginServiceProvider.get(), userInfoProvider.get(), sipEngineProvider.get(), tempPersistentProvider.get(), sipServiceProvider.get(), generalSettingInfoProvider.get(), layoutSettingInfoProvider.get(), mediaConfigProvider.get());
  }

  /**
   * Only stores the providers and resolves none of them until get(), so creating the factory
   * touches none of the dependencies.
   */
  public static MeetingSettingPresenterFactory create(Provider<Context> mContextProvider,
      Provider<Observable<Boolean>> mIsAppActiveProvider,
      Provider<LoginCallback> mLoginServiceProvider,
      Provider<UserSessionState> mUserInfoProvider,
      Provider<SipEngineWrapper> mSipEngineProvider,
      Provider<PantherSettings> mTempPersistentProvider,
      Provider<SipController> mSipServiceProvider,
      Provider<VenueNameState> mGeneralSettingInfoProvider,
      Provider<LayoutTypeState> mLayoutSettingInfoProvider,
      Provider<MediaSettings> mMediaConfigProvider) {
    return new MeetingSettingPresenterFactory(mContextProvider, mIsAppActiveProvider,mLoginServiceProvider,mUserInfoProvider,mSipEngineProvider,mTempPersistentProvider,mSipServiceProvider,mGeneralSettingInfoProvider,mLayoutSettingInfoProvider,mMediaConfigProvider);
  }

  /**
   * Builds the presenter from already-resolved values and bypasses all providers. The parameter
   * named mIsAppActiveProvider holds the Observable itself, not a Provider.
   */
  public static MeetingSettingPresenter newInstance(Context mContext,
      Observable<Boolean> mIsAppActiveProvider, LoginCallback mLoginService,
      UserSessionState mUserInfo, SipEngineWrapper mSipEngine,
      PantherSettings mTempPersistent, SipController mSipService,
      VenueNameState mGeneralSettingInfo,
      LayoutTypeState mLayoutSettingInfo, MediaSettings mMediaConfig) {
        return new MeetingSettingPresenter(mContext, mIsAppActiveProvider, mLoginService,mUserInfo,mSipEngine,mTempPersistent,mSipService,mGeneralSettingInfo,mLayoutSettingInfo,mMediaConfig);
      }
}
