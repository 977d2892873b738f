package com.fenranor.panther.service.meeting;

import android.content.Context;

import d.d.c_2;
import e.a.a;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Despite its generic name, this only builds WakeLockService, a new one on every get().
 */
public final class ServiceFactory implements c_2<WakeLockService> {
  private final a<ScheduledExecutorService> serviceThreadProvider;

  private final a<ScheduledExecutorService> workerThreadProvider;

  private final a<Context> contextProvider;

  public ServiceFactory(a<ScheduledExecutorService> serviceThreadProvider,
      a<ScheduledExecutorService> workerThreadProvider, a<Context> contextProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WakeLockService get() {
    // The service thread comes first and the worker thread second. Both have the same type, so an
    // accidental swap would still compile.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get());
  }

  public static ServiceFactory create(a<ScheduledExecutorService> serviceThreadProvider,
      a<ScheduledExecutorService> workerThreadProvider, a<Context> contextProvider) {
    return new ServiceFactory(serviceThreadProvider, workerThreadProvider, contextProvider);
  }

  public static WakeLockService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context context) {
    return new WakeLockService(serviceThread, workerThread, context);
  }
}
