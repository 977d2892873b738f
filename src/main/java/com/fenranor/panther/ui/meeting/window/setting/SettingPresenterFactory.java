/*
 * Builds a MeetingSettingController from a context, a provider of a weak activity reference and a
 * presenter. get() resolves the context at once but passes the activity provider itself,
 * unresolved. It also wraps the presenter provider in a DoubleCheck lazy, so the presenter is
 * created on first use and then cached for that controller.
 */
package com.fenranor.panther.ui.meeting.window.setting;

import android.app.Activity;
import android.content.Context;

import com.fenranor.panther.ui.PresenterView;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class SettingPresenterFactory implements Factory<MeetingSettingController> {
  private final Provider<Context> contextProvider;

  private final Provider<WeakReference<Activity>> activityProvider;

  private final Provider<PresenterView<SettingView>> presenterProvider;

  public SettingPresenterFactory(
                                Provider<Context> contextProvider,
                                Provider<WeakReference<Activity>> activityProvider,
                                Provider<PresenterView<SettingView>> presenterProvider) {
    
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MeetingSettingController get() {
    // Passing activityProvider rather than its value lets the controller request the WeakReference
    // when it needs one, instead of fixing one at construction.
    return newInstance(contextProvider.get(), activityProvider, DoubleCheck.lazy(presenterProvider));
  }

  public static SettingPresenterFactory create(
          Provider<Context> contextProvider,
          Provider<WeakReference<Activity>> activityProvider,
          Provider<PresenterView<SettingView>> presenterProvider) {
    return new SettingPresenterFactory(contextProvider, activityProvider, presenterProvider);
  }

  public static MeetingSettingController newInstance(Context context,
                                                     Provider<WeakReference<Activity>> activityProvider, Lazy<PresenterView<SettingView>> presenter) {
    return new MeetingSettingController(context, activityProvider, presenter);
  }
}
