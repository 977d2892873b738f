/*
 * Supplies a new ExportLogServiceImp each time get is called. It takes the two executors, the
 * settings and the Android context from their providers at that moment and passes them straight to
 * the constructor. create wraps the providers into a factory, and newInstance is the direct
 * construction step that get also uses.
 */
package com.fenranor.panther.service.app.udisk;

import android.content.Context;

import com.fenranor.panther.service.persistent.PantherSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class ExportLogServiceFactory implements Factory<ExportLogServiceImp> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<PantherSettings> tempPersistentProvider;

  private final Provider<Context> contextProvider;

  public ExportLogServiceFactory(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<PantherSettings> tempPersistentProvider,
      Provider<Context> contextProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.tempPersistentProvider = tempPersistentProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExportLogServiceImp get() {
    // Providers are read on every call, not when the factory is built, so each service gets
    // whatever the providers yield now. The argument order must match the constructor: both
    // executors share one type, so a swap would still compile.
    return newInstance(
        serviceThreadProvider.get(),
        workerThreadProvider.get(),
        tempPersistentProvider.get(),
        contextProvider.get());
  }

  public static ExportLogServiceFactory create(
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<PantherSettings> tempPersistentProvider,
      Provider<Context> contextProvider) {
    return new ExportLogServiceFactory(serviceThreadProvider, workerThreadProvider, tempPersistentProvider, contextProvider);
  }

  public static ExportLogServiceImp newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, PantherSettings tempPersistent, Context context) {
    return new ExportLogServiceImp(serviceThread, workerThread, tempPersistent, context);
  }
}
