package com.fenranor.panther.ui.home.call.history;

import android.content.Context;

import com.fenranor.panther.model.contacts.ContactStore;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.factory.call.CallListener;
import com.fenranor.panther.service.user.call.CallServiceApi;
import com.fenranor.panther.service.user.contacts.ContactServiceApi;

/**
 * get() builds a new CallHistoryPresenter each time, fetching all six dependencies from their
 * providers right then.
 */
public final class CallHistoryPresenterFactory implements d.d.c_2<CallHistoryPresenter> {

    private final e.a.a<Context> contextProvider;
    private final e.a.a<ContactServiceApi> contactsServiceProvider;
    private final e.a.a<ContactStore> contactsInfoProvider;
    private final e.a.a<UserSessionState> userInfoProvider;
    private final e.a.a<CallServiceApi> callServiceProvider;
    private final e.a.a<CallListener> meetingControlServiceProvider;

    /**
     * Only stores the providers; nothing is fetched during construction.
     */
    public CallHistoryPresenterFactory(e.a.a<Context> contextProvider, e.a.a<ContactServiceApi> contactsServiceProvider, e.a.a<ContactStore> contactsInfoProvider, e.a.a<UserSessionState> userInfoProvider, e.a.a<CallServiceApi> callServiceProvider, e.a.a<CallListener> meetingControlServiceProvider) {
        this.contextProvider = contextProvider;
        this.contactsServiceProvider = contactsServiceProvider;
        this.contactsInfoProvider = contactsInfoProvider;
        this.userInfoProvider = userInfoProvider;
        this.callServiceProvider = callServiceProvider;
        this.meetingControlServiceProvider = meetingControlServiceProvider;
    }

    @Override
    public CallHistoryPresenter get() {
        // Follows the presenter constructor's order: contacts store before user info, and the
        // CallListener last, unlike ContactPresenterFactory.
        return newInstance(contextProvider.get(), contactsServiceProvider.get(), contactsInfoProvider.get(), userInfoProvider.get(), callServiceProvider.get(), meetingControlServiceProvider.get());
    }

    /**
     * Same as calling the constructor.
     */
    public static CallHistoryPresenterFactory create(e.a.a<Context> contextProvider, e.a.a<ContactServiceApi> contactsServiceProvider, e.a.a<ContactStore> contactsInfoProvider, e.a.a<UserSessionState> userInfoProvider, e.a.a<CallServiceApi> callServiceProvider, e.a.a<CallListener> meetingControlServiceProvider) {
        return new CallHistoryPresenterFactory(contextProvider, contactsServiceProvider, contactsInfoProvider, userInfoProvider, callServiceProvider, meetingControlServiceProvider);
    }

    /**
     * Builds the presenter from dependencies the caller already holds, without the providers.
     */
    public static CallHistoryPresenter newInstance(Context context, ContactServiceApi contactsService, ContactStore contactsInfo, UserSessionState userInfo, CallServiceApi callService, CallListener meetingControlService) {
        return new CallHistoryPresenter(context, contactsService, contactsInfo, userInfo, callService, meetingControlService);
    }
}
