/*
 * Creates KeyboardWindow objects from a Context provider and a provider of the keyboard
 * PresenterView. get wraps the presenter provider in a Lazy before calling newInstance, so the
 * window receives a handle rather than a presenter. No presenter is built until that Lazy's get is
 * first called.
 */
package com.fenranor.panther.ui.meeting.window.keyboard;

import android.content.Context;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KeyboardWindowPresenterFactory implements Factory<KeyboardWindow> {
  private final Provider<Context> context;

  private final Provider<PresenterView<KeyboardWindowView>> keyboardPresenter;

  public KeyboardWindowPresenterFactory(Provider<Context> contextProvider,
      Provider<PresenterView<KeyboardWindowView>> keyboardPresenterProvider) {
    this.context = contextProvider;
    this.keyboardPresenter = keyboardPresenterProvider;
  }

  @Override
  public KeyboardWindow get() {
    // Each window gets a new Lazy, so this wrapper caches a presenter only within one window,
    // never across windows.
    return newInstance(context.get(), DoubleCheck.lazy(keyboardPresenter));
  }

  public static KeyboardWindowPresenterFactory create(Provider<Context> contextProvider,
      Provider<PresenterView<KeyboardWindowView>> keyboardPresenterProvider) {
    return new KeyboardWindowPresenterFactory(contextProvider, keyboardPresenterProvider);
  }

  public static KeyboardWindow newInstance(Context context,
      Lazy<PresenterView<KeyboardWindowView>> keyboardPresenter) {
    return new KeyboardWindow(context, keyboardPresenter);
  }
}
