/*
 * Dagger factory for JoinMeetingPresenter, fed by providers of Context, CallListener and
 * UserSessionState. Each get() reads all three providers and hands the values to newInstance,
 * which constructs a new presenter, so nothing is reused between calls.
 */
package com.fenranor.panther.ui.home.join;

import android.content.Context;

import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.factory.call.CallListener;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class JoinPresenterFactory implements Factory<JoinMeetingPresenter> {

    private final Provider<Context> contextProvider;

    private final Provider<CallListener> meetingControlServiceProvider;

    private final Provider<UserSessionState> userInfoProvider;


    public JoinPresenterFactory(Provider<Context> mContextProvider,
        Provider<CallListener> mMeetingControlServiceProvider,
        Provider<UserSessionState> mUserInfoProvider) {
        contextProvider = mContextProvider;
        meetingControlServiceProvider = mMeetingControlServiceProvider;
        userInfoProvider = mUserInfoProvider;
    }

    /**
     * Provider reads follow the constructor's order of context, call listener and session state.
     * Every call produces a separate presenter.
     */
    @Override
    public JoinMeetingPresenter get() {
        return newInstance(contextProvider.get(), meetingControlServiceProvider.get(), userInfoProvider.get());
    }

    public static JoinPresenterFactory create(Provider<Context> mContextProvider,
        Provider<CallListener> mMeetingControlServiceProvider,
        Provider<UserSessionState> mUserInfoProvider) {
        return new JoinPresenterFactory(mContextProvider, mMeetingControlServiceProvider,mUserInfoProvider);
    }

    /**
     * Constructs the presenter from already-resolved values without touching any provider.
     */
    public static JoinMeetingPresenter newInstance(Context mContext,
        CallListener mMeetingControlService, UserSessionState mUserInfo) {
        return new JoinMeetingPresenter(mContext,
            mMeetingControlService, mUserInfo);
    }

}
