/*
 * Builds a StatusBarWindow from a context and a lazily resolved status-bar presenter. get()
 * resolves the context right away but wraps the presenter provider with DoubleCheck.lazy, so each
 * window creates its presenter on first use and reuses it afterwards. create and newInstance are
 * static entry points, one taking providers and one taking ready values.
 */
package com.fenranor.panther.ui.meeting.window.statusbar;

import android.content.Context;

import com.fenranor.panther.ui.PresenterView;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class StatusBarPresenterFactory implements Factory<StatusBarWindow> {
  private final Provider<Context> contextProvider;

  private final Provider<PresenterView<StatusBarView>> presenterProvider;

  public StatusBarPresenterFactory(
                                   Provider<Context> contextProvider,
                                   Provider<PresenterView<StatusBarView>> presenterProvider) {
    
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StatusBarWindow get() {
    // The Lazy is created anew on each call, so two windows hold separate Lazy instances.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(presenterProvider));
  }

  public static StatusBarPresenterFactory create(
          Provider<Context> contextProvider,
          Provider<PresenterView<StatusBarView>> presenterProvider) {
    return new StatusBarPresenterFactory(contextProvider, presenterProvider);
  }

  public static StatusBarWindow newInstance(Context context,
                                            Lazy<PresenterView<StatusBarView>> presenter) {
    return new StatusBarWindow(context, presenter);
  }
}
