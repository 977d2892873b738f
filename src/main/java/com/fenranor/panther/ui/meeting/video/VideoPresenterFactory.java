/*
 * Creates VideoPresenter objects from providers of a Context, a SipEngineWrapper and MeetingInfo.
 * get pulls one value from each provider per call and passes them to newInstance, which calls the
 * presenter constructor. create builds the factory from the same three providers.
 */
package com.fenranor.panther.ui.meeting.video;

import android.content.Context;

import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoPresenterFactory implements Factory<VideoPresenter> {
  private final Provider<Context> context;

  private final Provider<SipEngineWrapper> sipEngine;

  private final Provider<MeetingInfo> meetingInfo;

  public VideoPresenterFactory(Provider<Context> contextProvider,
      Provider<SipEngineWrapper> sipEngineProvider,
      Provider<MeetingInfo> meetingInfoProvider) {
    this.context = contextProvider;
    this.sipEngine = sipEngineProvider;
    this.meetingInfo = meetingInfoProvider;
  }

  @Override
  public VideoPresenter get() {
    // Nothing is cached here, so two calls give two presenters. They share dependencies only if
    // the providers return the same objects.
    return newInstance(context.get(), sipEngine.get(), meetingInfo.get());
  }

  public static VideoPresenterFactory create(Provider<Context> contextProvider,
      Provider<SipEngineWrapper> sipEngineProvider,
      Provider<MeetingInfo> meetingInfoProvider) {
    return new VideoPresenterFactory(contextProvider, sipEngineProvider, meetingInfoProvider);
  }

  public static VideoPresenter newInstance(Context context, SipEngineWrapper sipEngine,
      MeetingInfo meetingInfo) {
    return new VideoPresenter(context, sipEngine, meetingInfo);
  }
}
