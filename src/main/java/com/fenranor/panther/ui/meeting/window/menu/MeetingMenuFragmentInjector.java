/*
 * Fills an existing MeetingMenuFragment's presenterProvider field with a Lazy that resolves the
 * menu presenter once, on first use. injectMembers must run before the fragment reads that field.
 */
package com.fenranor.panther.ui.meeting.window.menu;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class MeetingMenuFragmentInjector implements MembersInjector<MeetingMenuFragment> {
  private final Provider<PresenterView<MeetingMenuView>> menuPresenterProvider;

  public MeetingMenuFragmentInjector(Provider<PresenterView<MeetingMenuView>> menuPresenterProvider) {
    this.menuPresenterProvider = menuPresenterProvider;
  }

  @Override
  public void injectMembers(MeetingMenuFragment instance) {
    injectMenuPresenter(instance, DoubleCheck.lazy(menuPresenterProvider));
  }

  public static void injectMenuPresenter(MeetingMenuFragment instance,
      Lazy<PresenterView<MeetingMenuView>> menuPresenter) {
    // This is a direct field write, so the field must stay visible within this package.
    instance.presenterProvider = menuPresenter;
  }
}
