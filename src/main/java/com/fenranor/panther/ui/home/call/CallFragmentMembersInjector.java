package com.fenranor.panther.ui.home.call;

import com.fenranor.panther.ui.PresenterView;
import com.fenranor.panther.ui.home.call.contact.ContactView;
import com.fenranor.panther.ui.home.call.history.CallHistoryView2;

/**
 * Each method only assigns one field on the given fragment. Until these run, the fragment's
 * provider fields stay null.
 */
public final class CallFragmentMembersInjector implements d.b<CallFragment> {
    public static void injectPresenter(CallFragment instance, d.a<PresenterView<CallView>> presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }

    public static void injectCallContactPresenter(CallFragment instance, d.a<PresenterView<ContactView>> callContactPresenterProvider) {
        instance.contactPresenterProvider = callContactPresenterProvider;
    }

    public static void injectCallHistoryPresenter(CallFragment instance, d.a<PresenterView<CallHistoryView2>> callHistoryPresenterProvider) {
        instance.historyPresenterProvider = callHistoryPresenterProvider;
    }
}
