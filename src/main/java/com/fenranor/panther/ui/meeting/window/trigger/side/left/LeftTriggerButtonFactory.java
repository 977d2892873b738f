/*
 * Dagger factory for LeftTriggerButtonManager. get() resolves the Context at once but hands the
 * manager a DoubleCheck.lazy wrapper around the presenter provider. The presenter is therefore
 * built only when the manager first calls get() on it, and that manager then reuses it. create()
 * is the entry point for components, and newInstance() builds directly from supplied values.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side.left;

import android.content.Context;

import com.fenranor.panther.ui.PresenterView;
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButtonView;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeftTriggerButtonFactory implements Factory<LeftTriggerButtonManager> {
  private final Provider<Context> contextProvider;
  private final Provider<PresenterView<SideTriggerButtonView>> presenterProvider;

  public LeftTriggerButtonFactory(
      Provider<Context> contextProvider,
      Provider<PresenterView<SideTriggerButtonView>> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LeftTriggerButtonManager get() {
    // The Context is fetched now and the presenter is not, so building a manager never forces a
    // presenter into existence.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static LeftTriggerButtonFactory create(
      Provider<Context> contextProvider,
      Provider<PresenterView<SideTriggerButtonView>> presenterProvider) {
    return new LeftTriggerButtonFactory(contextProvider, presenterProvider);
  }

  /**
   * Bypasses the providers, so the caller chooses whether the Lazy memoizes.
   */
  public static LeftTriggerButtonManager newInstance(
      Context context, Lazy<PresenterView<SideTriggerButtonView>> presenter) {
    return new LeftTriggerButtonManager(context, presenter);
  }
}
