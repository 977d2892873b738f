/*
 * Member injector for ViewModeFragment. It stores a presenter provider and, on injectMembers(),
 * writes a DoubleCheck.lazy wrapper of it into the fragment. The presenter is built only on first
 * use.
 */
package com.fenranor.panther.ui.meeting.window.viewModel;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ViewModeFragment_MembersInjector implements MembersInjector<ViewModeFragment> {
  /**
   * Holds the raw provider, which is wrapped anew on every injectMembers() call.
   */
  private Provider<PresenterView<ViewModeView>> presenterProvider;

  public static MembersInjector<ViewModeFragment> create(
      Provider<PresenterView<ViewModeView>> presenterProvider) {
    return new ViewModeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ViewModeFragment instance) {
    // The fragment's first get() builds the presenter, and subsequent calls on that Lazy return
    // the same one.
    injectPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  /**
   * Assigns the field directly, so presenterProvider must remain visible within this package.
   */
  public static void injectPresenter(ViewModeFragment instance, Lazy<PresenterView<ViewModeView>> mViewModePresenter) {
    instance.presenterProvider = mViewModePresenter;
  }

  private ViewModeFragment_MembersInjector(Provider<PresenterView<ViewModeView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }
}
