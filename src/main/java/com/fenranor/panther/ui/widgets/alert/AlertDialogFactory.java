/*
 * Dagger factory for AlertDialog. Each get() resolves a Context and an AlertManager and constructs
 * a new dialog from them. create() serves components, and newInstance() builds from supplied
 * values.
 */
package com.fenranor.panther.ui.widgets.alert;

import android.content.Context;

import com.fenranor.panther.alert.AlertManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertDialogFactory implements Factory<AlertDialog> {
  private final Provider<Context> contextProvider;
  private final Provider<AlertManager> alertInfoProvider;

  public AlertDialogFactory(
      Provider<Context> contextProvider, Provider<AlertManager> alertInfoProvider) {
    this.contextProvider = contextProvider;
    this.alertInfoProvider = alertInfoProvider;
  }

  @Override
  public AlertDialog get() {
    // A fresh dialog is built per call, and only the providers decide whether the AlertManager is
    // shared.
    return newInstance(contextProvider.get(), alertInfoProvider.get());
  }

  public static AlertDialogFactory create(
      Provider<Context> contextProvider, Provider<AlertManager> alertInfoProvider) {
    return new AlertDialogFactory(contextProvider, alertInfoProvider);
  }

  public static AlertDialog newInstance(Context context, AlertManager alertInfo) {
    return new AlertDialog(context, alertInfo);
  }
}
