package com.fenranor.panther.ui.meeting.window.setting;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  

  public SettingFragment_MembersInjector() {  
  }

  /**
   * Stores the Lazy without calling get(), so the presenter is not built during injection.
   */
  public static void injectPresenter(SettingFragment instance,
                                     Lazy<PresenterView<SettingView>> presenterProvider) {
    instance.settingPresenterProvider = presenterProvider;
  }
}
