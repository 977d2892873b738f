package com.fenranor.panther.ui.home.more.meetingsetting;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;

public final class MeetingSettingFragmentMembersInjector implements MembersInjector<MeetingSettingFragment> {
  public static void injectPresenter(MeetingSettingFragment instance,
      Lazy<PresenterView<MeetingSettingView>> mPresenter) {
    // Only a Lazy is stored. Field access needs settingPresenterProvider to stay non-private.
    instance.settingPresenterProvider = mPresenter;
  }
}
