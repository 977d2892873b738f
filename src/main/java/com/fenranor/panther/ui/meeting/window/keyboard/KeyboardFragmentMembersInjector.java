/*
 * Sets the presenter field on an existing KeyboardFragment: injectMembers wraps the provider in a
 * Lazy, and injectPresenter stores that Lazy in the fragment.
 */
package com.fenranor.panther.ui.meeting.window.keyboard;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KeyboardFragmentMembersInjector implements MembersInjector<KeyboardFragment> {
  private final Provider<PresenterView<KeyboardWindowView>> presenterProvider;

  public KeyboardFragmentMembersInjector(
      Provider<PresenterView<KeyboardWindowView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(KeyboardFragment instance) {
    // With DoubleCheck.lazy the presenter is created on the first get and then reused for that
    // fragment. Each injection gets its own Lazy.
    injectPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  public static void injectPresenter(KeyboardFragment instance,
      Lazy<PresenterView<KeyboardWindowView>> presenter) {
    // The field is assigned directly, so KeyboardFragment.presenterProvider must stay visible to this
    // package and must not be final.
    instance.presenterProvider = presenter;
  }
}
