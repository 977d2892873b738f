package com.fenranor.panther.ui.meeting.window.quality;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.MembersInjector;

public final class MediaQualityFragmentMembersInjector implements MembersInjector<MediaQualityFragment> {
  @Override
  public void injectMembers(MediaQualityFragment instance) {
    injectPresenter(instance, instance.presenterProvider);
  }

  public static void injectPresenter(MediaQualityFragment instance,
      Lazy<PresenterView<MediaQualityView>> presenter) {
    // Overwrites the fragment's presenterProvider field with the Lazy passed in.
    instance.presenterProvider = presenter;
  }
}
