/*
 * Dagger factory for RightTriggerButtonPresenter. Every get() pulls a Context and a MeetingUiState
 * from the providers and constructs a new presenter. Two presenters share state only if the
 * providers hand out the same instances.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side.right;

import android.content.Context;

import com.fenranor.panther.model.meeting.subscription.MeetingUiState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RightTriggerFactory implements Factory<RightTriggerButtonPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<MeetingUiState> menuInfoProvider;

  public RightTriggerFactory(
      Provider<Context> contextProvider,
      Provider<MeetingUiState> menuInfoProvider) {
    this.contextProvider = contextProvider;
    this.menuInfoProvider = menuInfoProvider;
  }

  @Override
  public RightTriggerButtonPresenter get() {
    // Nothing is cached, so each call returns a distinct presenter object.
    return newInstance(contextProvider.get(), menuInfoProvider.get());
  }

  public static RightTriggerFactory create(
      Provider<Context> contextProvider,
      Provider<MeetingUiState> menuInfoProvider) {
    return new RightTriggerFactory(contextProvider, menuInfoProvider);
  }

  public static RightTriggerButtonPresenter newInstance(Context context, MeetingUiState menuInfo) {
    return new RightTriggerButtonPresenter(context, menuInfo);
  }
}
