/*
 * Dagger factory that builds CallContactPresenter2 from six injected dependencies. The constructor
 * only stores the providers, and get() resolves each one at call time and hands the values to
 * newInstance, which calls the presenter's constructor. Every get() therefore produces a new
 * presenter. Whether its dependencies are shared depends on how each provider is scoped.
 */
package com.fenranor.panther.ui.home.call.contact;

import android.content.Context;

import com.fenranor.panther.model.contacts.ContactStore;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.factory.call.CallListener;
import com.fenranor.panther.service.user.call.CallServiceApi;
import com.fenranor.panther.service.user.contacts.ContactServiceApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContactPresenterFactory implements Factory<CallContactPresenter2> {

    private final Provider<Context> contextProvider;
    private final Provider<ContactServiceApi> contactsServiceProvider;
    private final Provider<CallListener> meetingControlServiceProvider;
    private final Provider<UserSessionState> userInfoProvider;
    private final Provider<ContactStore> contactsInfoProvider;
    private final Provider<CallServiceApi> callServiceProvider;

    public ContactPresenterFactory(Provider<Context> contextProvider, Provider<ContactServiceApi> contactsServiceProvider, Provider<CallListener> meetingControlServiceProvider, Provider<UserSessionState> userInfoProvider, Provider<ContactStore> contactsInfoProvider, Provider<CallServiceApi> callServiceProvider) {
        this.contextProvider = contextProvider;
        this.contactsServiceProvider = contactsServiceProvider;
        this.meetingControlServiceProvider = meetingControlServiceProvider;
        this.userInfoProvider = userInfoProvider;
        this.contactsInfoProvider = contactsInfoProvider;
        this.callServiceProvider = callServiceProvider;
    }

    @Override
    public CallContactPresenter2 get() {
        // Providers are resolved left to right in this argument order, so any provider that
        // creates its value on get() does so in this sequence; the factory caches none of them.
        return newInstance(contextProvider.get(), contactsServiceProvider.get(), meetingControlServiceProvider.get(), userInfoProvider.get(), contactsInfoProvider.get(), callServiceProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor; it resolves nothing, so no dependency is
     * fetched until get() runs.
     */
    public static ContactPresenterFactory create(Provider<Context> contextProvider, Provider<ContactServiceApi> contactsServiceProvider, Provider<CallListener> meetingControlServiceProvider, Provider<UserSessionState> userInfoProvider, Provider<ContactStore> contactsInfoProvider, Provider<CallServiceApi> callServiceProvider) {
        return new ContactPresenterFactory(contextProvider, contactsServiceProvider, meetingControlServiceProvider, userInfoProvider, contactsInfoProvider, callServiceProvider);
    }

    /**
     * Arguments pass positionally to CallContactPresenter2's constructor, with the CallListener
     * third; CallHistoryPresenterFactory uses a different order, so the two signatures are not
     * interchangeable.
     */
    public static CallContactPresenter2 newInstance(Context context, ContactServiceApi contactsService, CallListener meetingControlService, UserSessionState userInfo, ContactStore contactsInfo, CallServiceApi callService) {
        return new CallContactPresenter2(context, contactsService, meetingControlService, userInfo, contactsInfo, callService);
    }

}
