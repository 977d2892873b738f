/*
 * Dagger factory that assembles a CallReceiver from five dependencies: context, call manager, SIP
 * engine wrapper, session state and call service. The constructor and create() only keep the
 * providers. Resolution happens in get(), which forwards the values positionally to newInstance
 * and then to CallReceiver's constructor.
 */
package com.fenranor.panther.ui.home.call.receive;

import android.content.Context;

import com.fenranor.panther.call.CallManager;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.sip.callback.SipEngineWrapper;
import com.fenranor.panther.service.user.call.CallServiceApi;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * get() builds a new CallReceiver each time, with whatever CallManager and SipEngineWrapper the providers
 * return at that moment.
 */
public final class CallReceiverFactory implements Factory<CallReceiver> {
    private final Provider<Context> contextProvider;
    /**
     * Feeds the CallManager argument, which is second in newInstance's order.
     */
    private final Provider<CallManager> callInfoProvider;
    private final Provider<SipEngineWrapper> sipEngineProvider;
    private final Provider<UserSessionState> userInfoProvider;
    private final Provider<CallServiceApi> callServiceProvider;

    public CallReceiverFactory(Provider<Context> contextProvider, Provider<CallManager> callInfoProvider, Provider<SipEngineWrapper> sipEngineProvider, Provider<UserSessionState> userInfoProvider, Provider<CallServiceApi> callServiceProvider) {
        this.contextProvider = contextProvider;
        this.callInfoProvider = callInfoProvider;
        this.sipEngineProvider = sipEngineProvider;
        this.userInfoProvider = userInfoProvider;
        this.callServiceProvider = callServiceProvider;
    }

    @Override
    public CallReceiver get() {
        // All five providers are asked in sequence with no caching here. A provider that throws on
        // get() stops the build before the CallReceiver constructor is reached.
        return newInstance(contextProvider.get(), callInfoProvider.get(), sipEngineProvider.get(), userInfoProvider.get(), callServiceProvider.get());
    }

    public static CallReceiverFactory create(Provider<Context> contextProvider, Provider<CallManager> callInfoProvider, Provider<SipEngineWrapper> sipEngineProvider, Provider<UserSessionState> userInfoProvider, Provider<CallServiceApi> callServiceProvider) {
        // Resolves nothing; only a later get() touches the providers.
        return new CallReceiverFactory(contextProvider, callInfoProvider, sipEngineProvider, userInfoProvider, callServiceProvider);
    }

    /**
     * Builds a CallReceiver from ready values without any provider; the arguments pass through
     * unchanged and in the same order.
     */
    public static CallReceiver newInstance(Context context, CallManager callInfo, SipEngineWrapper sipEngine, UserSessionState userInfo, CallServiceApi callService) {
        return new CallReceiver(context, callInfo, sipEngine, userInfo, callService);
    }
}
