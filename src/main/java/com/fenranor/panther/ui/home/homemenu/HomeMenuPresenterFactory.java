/*
 * Dagger factory that builds a HomeMenuPresenter from five providers: Context, CallListener,
 * UserSessionState, ScheduleFetchState and NetworkMonitor. The factory is obtained through
 * create(). Each get() then pulls one value from every provider and passes them to newInstance,
 * which calls the presenter constructor. Nothing is cached here, so each get() returns a newly
 * constructed presenter. Whether its dependencies are shared depends on how the providers
 * themselves are scoped.
 */
package com.fenranor.panther.ui.home.homemenu;

import android.content.Context;

import com.fenranor.panther.model.action.ScheduleFetchState;
import com.fenranor.panther.module.meeting.NetworkMonitor;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.factory.call.CallListener;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomeMenuPresenterFactory implements Factory<HomeMenuPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<CallListener> meetingControlProvider;

  private final Provider<UserSessionState> userInfoProvider;

  private final Provider<ScheduleFetchState> subscribeInfoProvider;

  private final Provider<NetworkMonitor> netInfoProvider;

  public HomeMenuPresenterFactory(Provider<Context> mContextProvider,
      Provider<CallListener> mMeetingControlProvider,
      Provider<UserSessionState> mUserInfoProvider,
      Provider<ScheduleFetchState> mSubscribeInfoProvider,
      Provider<NetworkMonitor> mNetInfoProvider) {
    contextProvider = mContextProvider;
    meetingControlProvider = mMeetingControlProvider;
    userInfoProvider = mUserInfoProvider;
    subscribeInfoProvider = mSubscribeInfoProvider;
    netInfoProvider = mNetInfoProvider;
  }

  /**
   * Providers are read in constructor-parameter order. Each call constructs a fresh presenter, so
   * a caller that needs a single instance must keep or scope it itself.
   */
  @Override
  public HomeMenuPresenter get() {
    return newInstance(contextProvider.get(), meetingControlProvider.get(), userInfoProvider.get(), subscribeInfoProvider.get(), netInfoProvider.get());
  }

  /**
   * Only stores the providers; none of them is resolved until get() is called.
   */
  public static HomeMenuPresenterFactory create(Provider<Context> mContextProvider,
      Provider<CallListener> mMeetingControlProvider,
      Provider<UserSessionState> mUserInfoProvider,
      Provider<ScheduleFetchState> mSubscribeInfoProvider,
      Provider<NetworkMonitor> mNetInfoProvider) {
    return new HomeMenuPresenterFactory(mContextProvider, mMeetingControlProvider,mUserInfoProvider,mSubscribeInfoProvider,mNetInfoProvider);
  }

  /**
   * Builds the presenter directly from ready values and bypasses the providers. The five argument
   * types all differ, so passing them in the wrong order fails to compile.
   */
  public static HomeMenuPresenter newInstance(Context mContext,
      CallListener mMeetingControl, UserSessionState mUserInfo,
      ScheduleFetchState mSubscribeInfo,
      NetworkMonitor mNetInfo) {
        return new HomeMenuPresenter(mContext,
            mMeetingControl,
            mUserInfo,
            mSubscribeInfo,
            mNetInfo
        );
      }
}
