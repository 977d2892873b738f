/*
 * Builds the member injector that hands a SideTriggerButtonFragment its presenter. create() stores
 * the presenter provider, and injectMembers() wraps it in DoubleCheck.lazy before writing it to
 * the fragment, so no presenter is built during injection.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SideTriggerButtonFragment_MembersInjector implements MembersInjector<SideTriggerButtonFragment> {
  private Provider<PresenterView<SideTriggerButtonView>> presenterProvider;

  public static MembersInjector<SideTriggerButtonFragment> create(
      Provider<PresenterView<SideTriggerButtonView>> presenterProvider) {
    return new SideTriggerButtonFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SideTriggerButtonFragment instance) {
    // DoubleCheck.lazy defers construction: the first get() on the fragment's field builds the
    // presenter, and later calls on that same Lazy return the cached one.
    injectPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  /**
   * Writes the field directly, so presenterProvider must stay visible within this
   * package.
   */
  public static void injectPresenter(SideTriggerButtonFragment instance,
      Lazy<PresenterView<SideTriggerButtonView>> mSideTriggerButtonPresenter) {
    instance.presenterProvider = mSideTriggerButtonPresenter;
  }

  private SideTriggerButtonFragment_MembersInjector(
      Provider<PresenterView<SideTriggerButtonView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }
}
