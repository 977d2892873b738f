package com.fenranor.panther.ui.meeting.window.menu;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;

public final class MeetingMenuFragmentInjector implements MembersInjector<MeetingMenuFragment> {
  @Override
  public void injectMembers(MeetingMenuFragment instance) {
    injectMenuPresenter(instance, instance.presenterProvider);
  }

  /**
   * Assigns the given Lazy to the fragment's presenterProvider field, replacing whatever it held.
   */
  public static void injectMenuPresenter(MeetingMenuFragment instance,
      Lazy<PresenterView<MeetingMenuView>> menuPresenter) {
    instance.presenterProvider = menuPresenter;
  }
}
