package com.fenranor.panther.ui.home.call.receive;

import android.content.Context;

import com.fenranor.panther.module.call.CallInfo;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.sdk.sip.engine.SipEngine;
import com.fenranor.panther.service.user.call.CallServiceApi;

/**
 * get() builds a new CallReceiver each time, with whatever CallInfo and SipEngine the providers
 * return at that moment.
 */
public final class CallReceiverFactory implements d.d.c_2<CallReceiver> {
    private final e.a.a<Context> contextProvider;
    private final e.a.a<CallInfo> callInfoProvider;
    private final e.a.a<SipEngine> sipEngineProvider;
    private final e.a.a<UserSessionState> userInfoProvider;
    private final e.a.a<CallServiceApi> callServiceProvider;

    /**
     * Stores the providers only; nothing is fetched until get().
     */
    public CallReceiverFactory(e.a.a<Context> contextProvider, e.a.a<CallInfo> callInfoProvider, e.a.a<SipEngine> sipEngineProvider, e.a.a<UserSessionState> userInfoProvider, e.a.a<CallServiceApi> callServiceProvider) {
        this.contextProvider = contextProvider;
        this.callInfoProvider = callInfoProvider;
        this.sipEngineProvider = sipEngineProvider;
        this.userInfoProvider = userInfoProvider;
        this.callServiceProvider = callServiceProvider;
    }

    @Override
    public CallReceiver get() {
        return newInstance(contextProvider.get(), callInfoProvider.get(), sipEngineProvider.get(), userInfoProvider.get(), callServiceProvider.get());
    }

    public static CallReceiverFactory create(e.a.a<Context> contextProvider, e.a.a<CallInfo> callInfoProvider, e.a.a<SipEngine> sipEngineProvider, e.a.a<UserSessionState> userInfoProvider, e.a.a<CallServiceApi> callServiceProvider) {
        return new CallReceiverFactory(contextProvider, callInfoProvider, sipEngineProvider, userInfoProvider, callServiceProvider);
    }

    /**
     * Builds from dependencies the caller already holds. The argument order must match the
     * CallReceiver constructor.
     */
    public static CallReceiver newInstance(Context context, CallInfo callInfo, SipEngine sipEngine, UserSessionState userInfo, CallServiceApi callService) {
        return new CallReceiver(context, callInfo, sipEngine, userInfo, callService);
    }
}
