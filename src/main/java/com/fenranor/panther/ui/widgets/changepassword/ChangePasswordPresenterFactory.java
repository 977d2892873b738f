/*
 * Dagger factory for ChangePasswordPresenter. Each get() resolves a Context and an AuthListener,
 * then constructs a new presenter. create() stores the providers, and newInstance() builds
 * directly from given objects.
 */
package com.fenranor.panther.ui.widgets.changepassword;

import android.content.Context;

import com.fenranor.panther.service.user.auth.AuthListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<AuthListener> authServiceProvider;

  public ChangePasswordPresenterFactory(
      Provider<Context> contextProvider, Provider<AuthListener> authServiceProvider) {
    this.contextProvider = contextProvider;
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // There is no caching, so two calls give two presenters that may still share one AuthListener
    // if its provider returns the same instance.
    return newInstance(contextProvider.get(), authServiceProvider.get());
  }

  public static ChangePasswordPresenterFactory create(
      Provider<Context> contextProvider, Provider<AuthListener> authServiceProvider) {
    return new ChangePasswordPresenterFactory(contextProvider, authServiceProvider);
  }

  public static ChangePasswordPresenter newInstance(
      Context context, AuthListener authService) {
    return new ChangePasswordPresenter(context, authService);
  }
}
