package com.fenranor.panther.ui.meeting.callcontact;

import android.app.Activity;
import android.content.Context;

import com.fenranor.panther.ui.PresenterView;
import com.fenranor.panther.ui.home.call.CallView;
import com.fenranor.panther.ui.home.call.contact.ContactView;
import com.fenranor.panther.ui.home.call.history.CallHistoryView2;

import d.d.c_2;
import e.a.a;

import java.lang.ref.WeakReference;

/**
 * Produces a CallContactController, not a presenter, and builds a new one on every get().
 */
public final class InviteCallPresenterFactory implements c_2<CallContactController> {
  private final a<Context> context;

  private final a<WeakReference<Activity>> activity;

  private final a<PresenterView<CallView>> callPresenter;

  private final a<PresenterView<ContactView>> contactPresenter;

  private final a<PresenterView<CallHistoryView2>> callHistoryPresenter;

  public InviteCallPresenterFactory(a<Context> mContextProvider,
      a<WeakReference<Activity>> mActivityProvider,
      a<PresenterView<CallView>> mCallPresenterProvider,
      a<PresenterView<ContactView>> mCallContactPresenterProvider,
      a<PresenterView<CallHistoryView2>> mCallHistoryPresenterProvider) {
    this.context = mContextProvider;
    this.activity = mActivityProvider;
    this.callPresenter = mCallPresenterProvider;
    this.contactPresenter = mCallContactPresenterProvider;
    this.callHistoryPresenter = mCallHistoryPresenterProvider;
  }

  @Override
  public CallContactController get() {
    // Only the context is resolved here. The activity holder is passed as is, and the three
    // presenter holders go through d.d.b.a, whose results fill the d.a parameters of
    // provideInstance.
    return provideInstance(context.get(), activity, d.d.b.a(callPresenter), d.d.b.a(contactPresenter), d.d.b.a(callHistoryPresenter));
  }

  public static InviteCallPresenterFactory newInstance(a<Context> mContextProvider,
      a<WeakReference<Activity>> mActivityProvider,
      a<PresenterView<CallView>> mCallPresenterProvider,
      a<PresenterView<ContactView>> mCallContactPresenterProvider,
      a<PresenterView<CallHistoryView2>> mCallHistoryPresenterProvider) {
    return new InviteCallPresenterFactory(mContextProvider, mActivityProvider, mCallPresenterProvider, mCallContactPresenterProvider, mCallHistoryPresenterProvider);
  }

  /**
   * Receives holders rather than presenters or an activity; this method resolves none of them.
   */
  public static CallContactController provideInstance(Context mContext,
      a<WeakReference<Activity>> mActivityProvider,
      d.a<PresenterView<CallView>> mCallPresenter,
      d.a<PresenterView<ContactView>> mCallContactPresenter,
      d.a<PresenterView<CallHistoryView2>> mCallHistoryPresenter) {
    return new CallContactController(mContext, mActivityProvider, mCallPresenter, mCallContactPresenter, mCallHistoryPresenter);
  }
}
