/*
 * Builds a MeetingMenuController from a Context and a lazily resolved menu presenter. The Context
 * is fetched eagerly on each get(). The presenter Provider is wrapped by DoubleCheck.lazy, so the
 * presenter is created only when the controller first asks for it, and that result is reused
 * afterwards.
 */
package com.fenranor.panther.ui.meeting.window.menu;

import android.content.Context;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeetingMenuFactory implements Factory<MeetingMenuController> {
  private final Provider<Context> contextProvider;

  private final Provider<PresenterView<MeetingMenuView>> menuPresenterProvider;

  public MeetingMenuFactory(
      Provider<Context> contextProvider,
      Provider<PresenterView<MeetingMenuView>> menuPresenterProvider) {
    this.contextProvider = contextProvider;
    this.menuPresenterProvider = menuPresenterProvider;
  }

  @Override
  public MeetingMenuController get() {
    return newInstance(contextProvider.get(), DoubleCheck.lazy(menuPresenterProvider));
  }

  public static MeetingMenuFactory create(Provider<Context> contextProvider,
      Provider<PresenterView<MeetingMenuView>> menuPresenterProvider) {
    return new MeetingMenuFactory(contextProvider, menuPresenterProvider);
  }

  public static MeetingMenuController newInstance(Context context,
      Lazy<PresenterView<MeetingMenuView>> menuPresenter) {
    // Takes an existing Lazy, so callers can supply a presenter source outside the Provider path.
    return new MeetingMenuController(context, menuPresenter);
  }
}
