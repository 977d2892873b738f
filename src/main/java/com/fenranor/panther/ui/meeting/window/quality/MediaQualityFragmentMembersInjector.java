/*
 * Sets the presenterProvider field of an already created MediaQualityFragment to a Lazy over the
 * quality presenter Provider. The presenter is therefore built on first use and then reused. Call
 * injectMembers before the fragment reads the field.
 */
package com.fenranor.panther.ui.meeting.window.quality;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class MediaQualityFragmentMembersInjector implements MembersInjector<MediaQualityFragment> {
  private final Provider<PresenterView<MediaQualityView>> presenterProvider;

  public MediaQualityFragmentMembersInjector(Provider<PresenterView<MediaQualityView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MediaQualityFragment instance) {
    injectPresenter(instance, DoubleCheck.lazy(presenterProvider));
  }

  public static void injectPresenter(MediaQualityFragment instance,
      Lazy<PresenterView<MediaQualityView>> presenter) {
    instance.presenterProvider = presenter;
  }
}
