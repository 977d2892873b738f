/*
 * Dagger factory for CallHistoryPresenter. It takes the same six dependency types as the contact
 * presenter factory, but in its own order. The constructor stores the providers untouched, and
 * they are resolved only inside get(), which forwards the values to newInstance and from there to
 * the presenter's constructor. Every get() produces a new presenter, and whether the underlying
 * services are shared is decided by the providers' scopes, not here.
 */
package com.fenranor.panther.ui.home.call.history;

import android.content.Context;

import com.fenranor.panther.model.contacts.ContactStore;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.factory.call.CallListener;
import com.fenranor.panther.service.user.call.CallServiceApi;
import com.fenranor.panther.service.user.contacts.ContactServiceApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CallHistoryPresenterFactory implements Factory<CallHistoryPresenter> {

    private final Provider<Context> contextProvider;
    private final Provider<ContactServiceApi> contactsServiceProvider;
    private final Provider<ContactStore> contactsInfoProvider;
    private final Provider<UserSessionState> userInfoProvider;
    private final Provider<CallServiceApi> callServiceProvider;
    private final Provider<CallListener> meetingControlServiceProvider;

    public CallHistoryPresenterFactory(Provider<Context> contextProvider, Provider<ContactServiceApi> contactsServiceProvider, Provider<ContactStore> contactsInfoProvider, Provider<UserSessionState> userInfoProvider, Provider<CallServiceApi> callServiceProvider, Provider<CallListener> meetingControlServiceProvider) {
        this.contextProvider = contextProvider;
        this.contactsServiceProvider = contactsServiceProvider;
        this.contactsInfoProvider = contactsInfoProvider;
        this.userInfoProvider = userInfoProvider;
        this.callServiceProvider = callServiceProvider;
        this.meetingControlServiceProvider = meetingControlServiceProvider;
    }

    @Override
    public CallHistoryPresenter get() {
        // Each provider is asked once per get(), in this order. Nothing is cached here, so two
        // get() calls may receive different instances from unscoped providers.
        return newInstance(contextProvider.get(), contactsServiceProvider.get(), contactsInfoProvider.get(), userInfoProvider.get(), callServiceProvider.get(), meetingControlServiceProvider.get());
    }

    /**
     * Equivalent to the constructor; it resolves nothing, so it can be called before any
     * dependency is available.
     */
    public static CallHistoryPresenterFactory create(Provider<Context> contextProvider, Provider<ContactServiceApi> contactsServiceProvider, Provider<ContactStore> contactsInfoProvider, Provider<UserSessionState> userInfoProvider, Provider<CallServiceApi> callServiceProvider, Provider<CallListener> meetingControlServiceProvider) {
        return new CallHistoryPresenterFactory(contextProvider, contactsServiceProvider, contactsInfoProvider, userInfoProvider, callServiceProvider, meetingControlServiceProvider);
    }

    /**
     * Usable without providers when the values are already at hand; callers must keep the order
     * context, contacts service, store, session state, call service, listener.
     */
    public static CallHistoryPresenter newInstance(Context context, ContactServiceApi contactsService, ContactStore contactsInfo, UserSessionState userInfo, CallServiceApi callService, CallListener meetingControlService) {
        return new CallHistoryPresenter(context, contactsService, contactsInfo, userInfo, callService, meetingControlService);
    }
}
