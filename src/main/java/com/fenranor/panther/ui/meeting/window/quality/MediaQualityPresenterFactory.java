/*
 * Builds a MediaQualityPresenter from a Context, the menu UI state, a MediaQualitySource and a
 * MediaQualityService. get() resolves all four Providers eagerly on every call and passes them, in
 * constructor order, to newInstance. Each call therefore yields a separate presenter, and create()
 * only stores the Providers.
 */
package com.fenranor.panther.ui.meeting.window.quality;

import android.content.Context;

import com.fenranor.panther.model.meeting.MediaQualitySource;
import com.fenranor.panther.model.meeting.subscription.MeetingUiState;
import com.fenranor.panther.service.mediaquality.MediaQualityService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaQualityPresenterFactory implements Factory<MediaQualityPresenter> {
  private final Provider<Context> contextProvider;

  /**
   * Same MeetingUiState type that the menu and member presenter factories also request.
   */
  private final Provider<MeetingUiState> menuInfoProvider;

  private final Provider<MediaQualitySource> mediaQualityInfoProvider;

  private final Provider<MediaQualityService> mediaStatisticsServiceProvider;

  public MediaQualityPresenterFactory(Provider<Context> contextProvider,
      Provider<MeetingUiState> menuInfoProvider,
      Provider<MediaQualitySource> mediaQualityInfoProvider,
      Provider<MediaQualityService> mediaStatisticsServiceProvider) {
    this.contextProvider = contextProvider;
    this.menuInfoProvider = menuInfoProvider;
    this.mediaQualityInfoProvider = mediaQualityInfoProvider;
    this.mediaStatisticsServiceProvider = mediaStatisticsServiceProvider;
  }

  @Override
  public MediaQualityPresenter get() {
    // There is no Lazy wrapping here, so the source and the service are resolved when the
    // presenter is constructed, not later.
    return newInstance(contextProvider.get(), menuInfoProvider.get(), mediaQualityInfoProvider.get(), mediaStatisticsServiceProvider.get());
  }

  public static MediaQualityPresenterFactory create(Provider<Context> contextProvider,
      Provider<MeetingUiState> menuInfoProvider,
      Provider<MediaQualitySource> mediaQualityInfoProvider,
      Provider<MediaQualityService> mediaStatisticsServiceProvider) {
    return new MediaQualityPresenterFactory(contextProvider, menuInfoProvider, mediaQualityInfoProvider, mediaStatisticsServiceProvider);
  }

  public static MediaQualityPresenter newInstance(Context context, MeetingUiState menuInfo,
      MediaQualitySource mediaQualityInfo, MediaQualityService mediaStatisticsService) {
    // Accepts ready instances directly and adds no null checks.
    return new MediaQualityPresenter(context, menuInfo, mediaQualityInfo, mediaStatisticsService);
  }
}
