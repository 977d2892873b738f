/*
 * Builds LocalVideoPresenter objects for Dagger from four providers: a Context, a
 * SipEngineWrapper, the LocalMediaToggles and the UserSessionState. create wraps the providers in
 * a factory. get pulls one value from each provider and passes them through newInstance, which
 * calls the presenter constructor directly. Because get asks every provider again on each call,
 * whether presenters share their dependencies depends on how those providers are scoped.
 */
package com.fenranor.panther.ui.meeting.localvideo;

import android.content.Context;

import com.fenranor.panther.model.meeting.LocalMediaToggles;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalVideoPresenterFactory implements Factory<LocalVideoPresenter> {
  private final Provider<Context> context;

  private final Provider<SipEngineWrapper> sipEngine;

  private final Provider<LocalMediaToggles> meetingConfig;

  private final Provider<UserSessionState> userInfo;

  public LocalVideoPresenterFactory(Provider<Context> contextProvider,
      Provider<SipEngineWrapper> sipEngineProvider,
      Provider<LocalMediaToggles> meetingConfigProvider,
      Provider<UserSessionState> userInfoProvider) {
    this.context = contextProvider;
    this.sipEngine = sipEngineProvider;
    this.meetingConfig = meetingConfigProvider;
    this.userInfo = userInfoProvider;
  }

  @Override
  public LocalVideoPresenter get() {
    // Each call builds a fresh presenter, and the argument order here must match newInstance and
    // the presenter constructor.
    return newInstance(context.get(), sipEngine.get(), meetingConfig.get(), userInfo.get());
  }

  public static LocalVideoPresenterFactory create(Provider<Context> contextProvider,
      Provider<SipEngineWrapper> sipEngineProvider,
      Provider<LocalMediaToggles> meetingConfigProvider,
      Provider<UserSessionState> userInfoProvider) {
    return new LocalVideoPresenterFactory(contextProvider, sipEngineProvider, meetingConfigProvider, userInfoProvider);
  }

  // Takes values that are already resolved rather than providers, so code holding the four
  // dependencies can build a presenter the same way get does.
  public static LocalVideoPresenter newInstance(Context context, SipEngineWrapper sipEngine,
      LocalMediaToggles meetingConfig, UserSessionState userInfo) {
    return new LocalVideoPresenter(context, sipEngine, meetingConfig, userInfo);
  }
}
