/*
 * Supplies a ServiceLifecycle by passing construction to a module object's createService. That
 * call gets the service executor, the worker executor and the set of ServiceLifecycle instances.
 * The module instance is held directly and reused across calls, while the three providers are read
 * again on each get.
 */
package com.fenranor.panther.service.meeting;

import com.fenranor.panther.service.ServiceLifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds the service through MeetingServiceFactory rather than a constructor, and exposes it only as
 * ServiceLifecycle.
 */
public final class ModuleServiceFactory implements Factory<ServiceLifecycle> {
  /**
   * Held as a plain reference rather than a provider, so every get calls createService on this
   * same module instance.
   */
  private final MeetingServiceFactory module;

  private final Provider<ScheduledExecutorService> serviceThreadProvider;

  private final Provider<ScheduledExecutorService> workerThreadProvider;

  private final Provider<Set<ServiceLifecycle>> serviceSetProvider;

  public ModuleServiceFactory(MeetingServiceFactory module,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Set<ServiceLifecycle>> serviceSetProvider) {
    this.module = module;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.serviceSetProvider = serviceSetProvider;
  }

  @Override
  public ServiceLifecycle get() {
    return provideService(module, serviceThreadProvider.get(), workerThreadProvider.get(), serviceSetProvider.get());
  }

  public static ModuleServiceFactory create(MeetingServiceFactory module,
      Provider<ScheduledExecutorService> serviceThreadProvider,
      Provider<ScheduledExecutorService> workerThreadProvider,
      Provider<Set<ServiceLifecycle>> serviceSetProvider) {
    return new ModuleServiceFactory(module, serviceThreadProvider, workerThreadProvider, serviceSetProvider);
  }

  /**
   * Static, so the null-checked path can be used without a factory instance. A null from
   * createService raises a NullPointerException here instead of reaching the caller.
   */
  public static ServiceLifecycle provideService(MeetingServiceFactory instance,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      Set<ServiceLifecycle> serviceSet) {
    // The object from createService is passed through Preconditions.checkNotNull and then
    // returned unchanged.
    return Preconditions.checkNotNull(instance.createService(serviceThread, workerThread, serviceSet));
  }
}
