package com.fenranor.panther.ui.home.more.meetingsetting;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;

public final class MeetingSettingFragmentMembersInjector implements d.b<MeetingSettingFragment> {
  public static void injectPresenter(MeetingSettingFragment instance,
      Lazy<PresenterView<MeetingSettingView>> mPresenter) {
    // Only a Lazy is stored. Field access needs settingPresenterProvider to stay non-private.
    instance.settingPresenterProvider = mPresenter;
  }
}
