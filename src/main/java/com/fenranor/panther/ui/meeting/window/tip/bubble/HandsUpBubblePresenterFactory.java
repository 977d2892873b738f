/*
 * Builds a HandsUpBubblePresenter from a context and the meeting info. get() resolves both
 * providers on each call and constructs a new presenter. create wraps the constructor, and
 * newInstance builds a presenter directly from values already held.
 */
package com.fenranor.panther.ui.meeting.window.tip.bubble;

import android.content.Context;

import com.fenranor.panther.model.meeting.MeetingInfo;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HandsUpBubblePresenterFactory implements Factory<HandsUpBubblePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<MeetingInfo> meetingInfoProvider;

  public HandsUpBubblePresenterFactory(
                                       Provider<Context> contextProvider,
                                       Provider<MeetingInfo> meetingInfoProvider) {
    
    this.contextProvider = contextProvider;
    this.meetingInfoProvider = meetingInfoProvider;
  }

  @Override
  public HandsUpBubblePresenter get() {
    // The context is resolved before the meeting info, and neither value is checked for null
    // before construction.
    return newInstance(contextProvider.get(), meetingInfoProvider.get());
  }

  public static HandsUpBubblePresenterFactory create(
          Provider<Context> contextProvider,
          Provider<MeetingInfo> meetingInfoProvider) {
    return new HandsUpBubblePresenterFactory(contextProvider, meetingInfoProvider);
  }

  public static HandsUpBubblePresenter newInstance(Context context, MeetingInfo meetingInfo) {
    return new HandsUpBubblePresenter(context, meetingInfo);
  }
}
