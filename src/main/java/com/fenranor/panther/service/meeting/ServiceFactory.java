/*
 * Creates a WakeLockService from a service executor, a worker executor and a context. Each
 * provider is re-read on every get, so each call returns a newly constructed service. create
 * builds the factory from providers, and newInstance is the shared construction step.
 */
package com.fenranor.panther.service.meeting;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactory implements Factory<WakeLockService> {
  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Context> contextProvider;

  public ServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> contextProvider) {
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WakeLockService get() {
    // The first provider feeds the serviceThread parameter and the second feeds workerThread. Both
    // have the same type, so the compiler cannot catch a swap.
    return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get());
  }

  public static ServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> contextProvider) {
    return new ServiceFactory(serviceThreadProvider, workerThreadProvider, contextProvider);
  }

  public static WakeLockService newInstance(ScheduledExecutorService serviceThread,
      ScheduledExecutorService workerThread, Context context) {
    return new WakeLockService(serviceThread, workerThread, context);
  }
}
