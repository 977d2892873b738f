/*
 * Dagger factory for RightTriggerButtonManager, mirroring the left-side factory. get() resolves
 * the Context eagerly and wraps the presenter provider in DoubleCheck.lazy. The manager's first
 * get() on that Lazy builds the presenter, and later calls reuse it. create() serves components,
 * and newInstance() accepts ready values.
 */
package com.fenranor.panther.ui.meeting.window.trigger.side.right;

import android.content.Context;

import com.fenranor.panther.ui.PresenterView;
import com.fenranor.panther.ui.meeting.window.trigger.side.SideTriggerButtonView;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RightTriggerButtonFactory implements Factory<RightTriggerButtonManager> {
  private final Provider<Context> contextProvider;
  private final Provider<PresenterView<SideTriggerButtonView>> presenterProvider;

  public RightTriggerButtonFactory(
      Provider<Context> contextProvider,
      Provider<PresenterView<SideTriggerButtonView>> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RightTriggerButtonManager get() {
    // Deferring the presenter keeps manager construction from triggering presenter construction.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static RightTriggerButtonFactory create(
      Provider<Context> contextProvider,
      Provider<PresenterView<SideTriggerButtonView>> presenterProvider) {
    return new RightTriggerButtonFactory(contextProvider, presenterProvider);
  }

  /**
   * Taking a Lazy rather than a presenter leaves memoization to whoever builds the argument.
   */
  public static RightTriggerButtonManager newInstance(
      Context context, Lazy<PresenterView<SideTriggerButtonView>> presenter) {
    return new RightTriggerButtonManager(context, presenter);
  }
}
