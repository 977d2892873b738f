/*
 * Dagger factory for ViewModePresenter, which needs four dependencies: Context, MeetingInfo,
 * LayoutService and MeetingUiState. create() keeps the four providers, and get() resolves all of
 * them immediately and passes them in a fixed order to newInstance(). There is no lazy wrapping or
 * caching, so every get() builds a new presenter from whatever the providers currently return.
 * newInstance() lets callers that already hold the objects skip the providers.
 */
package com.fenranor.panther.ui.meeting.window.viewModel;

import android.content.Context;

import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.model.meeting.subscription.MeetingUiState;
import com.fenranor.panther.service.layout.LayoutService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModePresenterFactory implements Factory<ViewModePresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<MeetingInfo> meetingInfoProvider;
  /**
   * Supplies the LayoutService that becomes the presenter's third constructor argument.
   */
  private final Provider<LayoutService> meetingStateServiceProvider;
  private final Provider<MeetingUiState> menuInfoProvider;

  public ViewModePresenterFactory(
      Provider<Context> contextProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<LayoutService> meetingStateServiceProvider,
      Provider<MeetingUiState> menuInfoProvider) {
    this.contextProvider = contextProvider;
    this.meetingInfoProvider = meetingInfoProvider;
    this.meetingStateServiceProvider = meetingStateServiceProvider;
    this.menuInfoProvider = menuInfoProvider;
  }

  @Override
  public ViewModePresenter get() {
    // Java evaluates these arguments left to right, so the providers are queried in constructor
    // order. That order matters if a provider has side effects.
    return newInstance(
        contextProvider.get(),
        meetingInfoProvider.get(),
        meetingStateServiceProvider.get(),
        menuInfoProvider.get());
  }

  public static ViewModePresenterFactory create(
      Provider<Context> contextProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<LayoutService> meetingStateServiceProvider,
      Provider<MeetingUiState> menuInfoProvider) {
    return new ViewModePresenterFactory(
        contextProvider, meetingInfoProvider, meetingStateServiceProvider, menuInfoProvider);
  }

  /**
   * The argument order must match ViewModePresenter's constructor, because two mistakenly swapped
   * types would not compile but a reordered signature would need updating here.
   */
  public static ViewModePresenter newInstance(
      Context context,
      MeetingInfo meetingInfo,
      LayoutService meetingStateService,
      MeetingUiState menuInfo) {
    return new ViewModePresenter(context, meetingInfo, meetingStateService, menuInfo);
  }
}
