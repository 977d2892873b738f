/*
 * Fills the three presenter fields of a CallFragment from Dagger providers. injectMembers wraps
 * each Provider in DoubleCheck.lazy, so the fragment holds Lazy handles and no presenter is built
 * until its first get(), after which that same instance is returned. The static inject methods
 * assign the fragment's fields directly, so those fields must be reachable from this package.
 */
package com.fenranor.panther.ui.home.call;

import com.fenranor.panther.ui.PresenterView;
import com.fenranor.panther.ui.home.call.contact.ContactView;
import com.fenranor.panther.ui.home.call.history.CallHistoryView2;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class CallFragmentMembersInjector implements MembersInjector<CallFragment> {
  private final Provider<PresenterView<CallView>> presenterProvider;
  private final Provider<PresenterView<ContactView>> callContactPresenterProvider;
  private final Provider<PresenterView<CallHistoryView2>> callHistoryPresenterProvider;

  public CallFragmentMembersInjector(Provider<PresenterView<CallView>> presenterProvider, Provider<PresenterView<ContactView>> callContactPresenterProvider, Provider<PresenterView<CallHistoryView2>> callHistoryPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.callContactPresenterProvider = callContactPresenterProvider;
    this.callHistoryPresenterProvider = callHistoryPresenterProvider;
  }

  @Override
  public void injectMembers(CallFragment instance) {
    // Fresh Lazy wrappers are made on every injectMembers call, so the cached presenter belongs to
    // this fragment instance; sharing across fragments depends only on how the provider itself is
    // scoped.
    injectPresenter(instance, DoubleCheck.lazy(presenterProvider));
    injectCallContactPresenter(instance, DoubleCheck.lazy(callContactPresenterProvider));
    injectCallHistoryPresenter(instance, DoubleCheck.lazy(callHistoryPresenterProvider));
  }

    public static void injectPresenter(CallFragment instance, Lazy<PresenterView<CallView>> presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }

    public static void injectCallContactPresenter(CallFragment instance, Lazy<PresenterView<ContactView>> callContactPresenterProvider) {
        instance.contactPresenterProvider = callContactPresenterProvider;
    }

    public static void injectCallHistoryPresenter(CallFragment instance, Lazy<PresenterView<CallHistoryView2>> callHistoryPresenterProvider) {
        instance.historyPresenterProvider = callHistoryPresenterProvider;
    }
}
