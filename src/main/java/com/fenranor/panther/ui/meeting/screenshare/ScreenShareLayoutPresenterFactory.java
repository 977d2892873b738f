/*
 * Supplies ScreenShareLayoutPresenter instances through Dagger's Factory interface from four
 * providers: the Context, MeetingInfo, SipEngineWrapper and LayoutTypeState. get reads each
 * provider once per call and hands the values to newInstance, which invokes the presenter
 * constructor. create is the static entry that builds the factory from the same providers.
 * newInstance can also be used on its own when the values are already resolved.
 */
package com.fenranor.panther.ui.meeting.screenshare;

import android.content.Context;

import com.fenranor.panther.model.meeting.MeetingInfo;
import com.fenranor.panther.module.color.LayoutTypeState;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScreenShareLayoutPresenterFactory implements Factory<ScreenShareLayoutPresenter> {
  private final Provider<Context> context;

  private final Provider<MeetingInfo> meetingInfo;

  private final Provider<SipEngineWrapper> sipEngine;

  private final Provider<LayoutTypeState> layoutSettingInfo;

  public ScreenShareLayoutPresenterFactory(Provider<Context> contextProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<SipEngineWrapper> sipEngineProvider,
      Provider<LayoutTypeState> layoutSettingInfoProvider) {
    this.context = contextProvider;
    this.meetingInfo = meetingInfoProvider;
    this.sipEngine = sipEngineProvider;
    this.layoutSettingInfo = layoutSettingInfoProvider;
  }

  @Override
  public ScreenShareLayoutPresenter get() {
    // Java evaluates the arguments left to right, so the providers are read in constructor order,
    // context first. A provider that throws stops the build before the later providers are
    // touched.
    return newInstance(context.get(), meetingInfo.get(), sipEngine.get(), layoutSettingInfo.get());
  }

  public static ScreenShareLayoutPresenterFactory create(Provider<Context> contextProvider,
      Provider<MeetingInfo> meetingInfoProvider,
      Provider<SipEngineWrapper> sipEngineProvider,
      Provider<LayoutTypeState> layoutSettingInfoProvider) {
    return new ScreenShareLayoutPresenterFactory(contextProvider, meetingInfoProvider, sipEngineProvider, layoutSettingInfoProvider);
  }

  public static ScreenShareLayoutPresenter newInstance(Context context, MeetingInfo meetingInfo,
      SipEngineWrapper sipEngine, LayoutTypeState layoutSettingInfo) {
    return new ScreenShareLayoutPresenter(context, meetingInfo, sipEngine, layoutSettingInfo);
  }
}
