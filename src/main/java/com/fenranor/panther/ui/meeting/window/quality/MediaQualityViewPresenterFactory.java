/*
 * Builds a MediaQualityDialog from a Context and the quality presenter. The Context is fetched on
 * every get(). The presenter Provider is wrapped in DoubleCheck.lazy, so the dialog creates the
 * presenter only when it first asks for it, and then keeps it.
 */
package com.fenranor.panther.ui.meeting.window.quality;

import android.content.Context;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaQualityViewPresenterFactory implements Factory<MediaQualityDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<PresenterView<MediaQualityView>> presenterProvider;

  public MediaQualityViewPresenterFactory(Provider<Context> contextProvider,
      Provider<PresenterView<MediaQualityView>> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MediaQualityDialog get() {
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static MediaQualityViewPresenterFactory create(Provider<Context> contextProvider,
      Provider<PresenterView<MediaQualityView>> presenterProvider) {
    return new MediaQualityViewPresenterFactory(contextProvider, presenterProvider);
  }

  /**
   * Accepts a prepared Lazy, bypassing the stored Providers.
   */
  public static MediaQualityDialog newInstance(Context context,
      Lazy<PresenterView<MediaQualityView>> presenter) {
    return new MediaQualityDialog(context, presenter);
  }
}
