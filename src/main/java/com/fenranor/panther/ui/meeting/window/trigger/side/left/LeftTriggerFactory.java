/*
 * Dagger factory for LeftTriggerButtonPresenter. Both the Context and the MeetingUiState are
 * pulled from their providers on every get(), and each call constructs a new presenter. Any
 * sharing between presenters comes only from the providers returning the same instances.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side.left;

import android.content.Context;

import com.fenranor.panther.model.meeting.subscription.MeetingUiState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeftTriggerFactory implements Factory<LeftTriggerButtonPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<MeetingUiState> menuInfoProvider;

  public LeftTriggerFactory(
      Provider<Context> contextProvider,
      Provider<MeetingUiState> menuInfoProvider) {
    this.contextProvider = contextProvider;
    this.menuInfoProvider = menuInfoProvider;
  }

  @Override
  public LeftTriggerButtonPresenter get() {
    // There is no caching here, so two get() calls yield two distinct presenters.
    return newInstance(contextProvider.get(), menuInfoProvider.get());
  }

  public static LeftTriggerFactory create(
      Provider<Context> contextProvider,
      Provider<MeetingUiState> menuInfoProvider) {
    return new LeftTriggerFactory(contextProvider, menuInfoProvider);
  }

  public static LeftTriggerButtonPresenter newInstance(Context context, MeetingUiState menuInfo) {
    return new LeftTriggerButtonPresenter(context, menuInfo);
  }
}
