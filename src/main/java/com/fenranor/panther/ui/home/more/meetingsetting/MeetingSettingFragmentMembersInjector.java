/*
 * Dagger members injector for MeetingSettingFragment. injectMembers wraps the presenter provider
 * in DoubleCheck.lazy and stores it in settingPresenterProvider. The presenter is therefore
 * obtained from the provider only on the first get(), and the same instance is returned on later
 * calls.
 */
package com.fenranor.panther.ui.home.more.meetingsetting;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class MeetingSettingFragmentMembersInjector implements MembersInjector<MeetingSettingFragment> {
  private final Provider<PresenterView<MeetingSettingView>> mPresenterProvider;

  public MeetingSettingFragmentMembersInjector(Provider<PresenterView<MeetingSettingView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MeetingSettingFragment instance) {
    injectPresenter(instance, DoubleCheck.lazy(mPresenterProvider));
  }

  public static void injectPresenter(MeetingSettingFragment instance,
      Lazy<PresenterView<MeetingSettingView>> mPresenter) {
    instance.settingPresenterProvider = mPresenter;
  }
}
