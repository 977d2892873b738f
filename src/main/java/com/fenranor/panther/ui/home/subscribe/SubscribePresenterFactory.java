/*
 * Dagger factory for SubscribePresenter built over four providers. get() reads a Context, a
 * CallListener, a UserSessionState and a ScheduleFetchState from them and passes them to
 * newInstance(), which runs the presenter constructor. So provider-based and direct construction
 * follow one path, and create() is the static way to wrap the providers.
 */
package com.fenranor.panther.ui.home.subscribe;

import android.content.Context;

import com.fenranor.panther.model.action.ScheduleFetchState;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.factory.call.CallListener;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SubscribePresenterFactory implements Factory<SubscribePresenter> {
   private final Provider<Context> contextProvider;

   private final Provider<CallListener> meetingControlServiceProvider;

   private final Provider<UserSessionState>  userInfoProvider;

   private final Provider<ScheduleFetchState> subscribeInfoProvider;

   /**
    * Only stores the providers; none is read here, each is read again on every get() call.
    */
   public SubscribePresenterFactory(Provider<Context> mContextProvider, Provider<CallListener> mMeetingControlServiceProvider, Provider<UserSessionState>  mUserInfoProvider, Provider<ScheduleFetchState> mSubscribeInfoProvider) {
      this.contextProvider = mContextProvider;
      this.meetingControlServiceProvider = mMeetingControlServiceProvider;
      this.userInfoProvider = mUserInfoProvider;
      this.subscribeInfoProvider = mSubscribeInfoProvider;
   }

   @Override
   public SubscribePresenter get() {
      // Java evaluates arguments left to right, so the four providers are queried in this order on
      // each call, and each call constructs a new presenter.
      return newInstance(contextProvider.get(), meetingControlServiceProvider.get(), userInfoProvider.get(), subscribeInfoProvider.get());
   }

   public static SubscribePresenterFactory create(Provider<Context> mContextProvider, Provider<CallListener> mMeetingControlServiceProvider, Provider<UserSessionState>  mUserInfoProvider, Provider<ScheduleFetchState> mSubscribeInfoProvider) {
      return new SubscribePresenterFactory(mContextProvider, mMeetingControlServiceProvider, mUserInfoProvider, mSubscribeInfoProvider);
   }

   /**
    * Passes the values straight to the constructor in the same order it receives them, with no
    * provider involved.
    */
   public static SubscribePresenter newInstance(Context mContext, CallListener mMeetingControlService, UserSessionState mUserInfo, ScheduleFetchState mSubscribeInfo) {
      return new SubscribePresenter(mContext, mMeetingControlService, mUserInfo, mSubscribeInfo);
   }
}
