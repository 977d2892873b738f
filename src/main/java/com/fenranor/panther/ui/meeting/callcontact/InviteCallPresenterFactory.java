/*
 * Supplies CallContactController instances from five providers. The three presenter providers are
 * wrapped by DoubleCheck.lazy, so a presenter is created only when the controller first asks for
 * it, and that Lazy returns the same instance afterwards. The wrappers are made inside get, so
 * each controller gets its own Lazy objects and never shares one with another controller.
 */
package com.fenranor.panther.ui.meeting.callcontact;

import android.app.Activity;
import android.content.Context;

import com.fenranor.panther.ui.PresenterView;
import com.fenranor.panther.ui.home.call.CallView;
import com.fenranor.panther.ui.home.call.contact.ContactView;
import com.fenranor.panther.ui.home.call.history.CallHistoryView2;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.lang.ref.WeakReference;

public final class InviteCallPresenterFactory implements Factory<CallContactController> {
  private final Provider<Context> context;

  /**
   * Never called by the factory; the controller receives this provider itself.
   */
  private final Provider<WeakReference<Activity>> activity;

  private final Provider<PresenterView<CallView>> callPresenter;

  private final Provider<PresenterView<ContactView>> contactPresenter;

  private final Provider<PresenterView<CallHistoryView2>> callHistoryPresenter;

  /**
   * The fourth parameter is stored as contactPresenter; the providers are only kept, and none is
   * invoked here.
   */
  public InviteCallPresenterFactory(Provider<Context> mContextProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<PresenterView<CallView>> mCallPresenterProvider,
      Provider<PresenterView<ContactView>> mCallContactPresenterProvider,
      Provider<PresenterView<CallHistoryView2>> mCallHistoryPresenterProvider) {
    this.context = mContextProvider;
    this.activity = mActivityProvider;
    this.callPresenter = mCallPresenterProvider;
    this.contactPresenter = mCallContactPresenterProvider;
    this.callHistoryPresenter = mCallHistoryPresenterProvider;
  }

  @Override
  public CallContactController get() {
    // Only the context is resolved here. The activity holder is passed as is, and the three
    // presenter holders go through DoubleCheck.lazy, whose results fill the Lazy parameters of
    // provideInstance.
    return provideInstance(context.get(), activity, DoubleCheck.lazy(callPresenter), DoubleCheck.lazy(contactPresenter), DoubleCheck.lazy(callHistoryPresenter));
  }

  /**
   * Static counterpart of the constructor, same parameter order.
   */
  public static InviteCallPresenterFactory newInstance(Provider<Context> mContextProvider,
      Provider<WeakReference<Activity>> mActivityProvider,
      Provider<PresenterView<CallView>> mCallPresenterProvider,
      Provider<PresenterView<ContactView>> mCallContactPresenterProvider,
      Provider<PresenterView<CallHistoryView2>> mCallHistoryPresenterProvider) {
    return new InviteCallPresenterFactory(mContextProvider, mActivityProvider, mCallPresenterProvider, mCallContactPresenterProvider, mCallHistoryPresenterProvider);
  }

  /**
   * Expects already wrapped Lazy values rather than providers, so a caller other than get must
   * wrap its own, for example with DoubleCheck.lazy.
   */
  public static CallContactController provideInstance(Context mContext,
      Provider<WeakReference<Activity>> mActivityProvider,
      Lazy<PresenterView<CallView>> mCallPresenter,
      Lazy<PresenterView<ContactView>> mCallContactPresenter,
      Lazy<PresenterView<CallHistoryView2>> mCallHistoryPresenter) {
    return new CallContactController(mContext, mActivityProvider, mCallPresenter, mCallContactPresenter, mCallHistoryPresenter);
  }
}
