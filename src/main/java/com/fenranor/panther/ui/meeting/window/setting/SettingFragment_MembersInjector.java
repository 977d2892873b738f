/*
 * Injects a SettingFragment by setting its settingPresenterProvider field to a Lazy that wraps the
 * presenter provider, so the presenter is fetched only when the fragment first asks for it.
 */
package com.fenranor.panther.ui.meeting.window.setting;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private Provider<PresenterView<SettingView>> presenterProvider;

  public SettingFragment_MembersInjector(Provider<PresenterView<SettingView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    // DoubleCheck.lazy caches the first value it gets, so each injected fragment reuses one
    // presenter after first access.
    injectPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  

  public SettingFragment_MembersInjector() {  
  }

  public static void injectPresenter(SettingFragment instance,
                                     Lazy<PresenterView<SettingView>> presenterProvider) {
    instance.settingPresenterProvider = presenterProvider;
  }
}
