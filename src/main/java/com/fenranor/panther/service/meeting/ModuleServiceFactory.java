package com.fenranor.panther.service.meeting;

import com.fenranor.panther.service.ServiceLifecycle;

import d.d.c_2;
import d.d.f_2;
import e.a.a;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds the service through ServiceModule rather than a constructor, and exposes it only as
 * ServiceLifecycle.
 */
public final class ModuleServiceFactory implements c_2<ServiceLifecycle> {
  /**
   * Held directly rather than through a provider, so every get() goes to this same module object.
   */
  private final ServiceModule module;

  private final a<ScheduledExecutorService> serviceThreadProvider;

  private final a<ScheduledExecutorService> workerThreadProvider;

  private final a<Set<ServiceLifecycle>> serviceSetProvider;

  public ModuleServiceFactory(ServiceModule module,
      a<ScheduledExecutorService> serviceThreadProvider,
      a<ScheduledExecutorService> workerThreadProvider,
      a<Set<ServiceLifecycle>> serviceSetProvider) {
    this.module = module;
    this.serviceThreadProvider = serviceThreadProvider;
    this.workerThreadProvider = workerThreadProvider;
    this.serviceSetProvider = serviceSetProvider;
  }

  @Override
  public ServiceLifecycle get() {
    // Every call fetches a fresh service set and both threads before delegating to the module.
    return provideService(module, serviceThreadProvider.get(), workerThreadProvider.get(), serviceSetProvider.get());
  }

  public static ModuleServiceFactory create(ServiceModule module,
      a<ScheduledExecutorService> serviceThreadProvider,
      a<ScheduledExecutorService> workerThreadProvider,
      a<Set<ServiceLifecycle>> serviceSetProvider) {
    return new ModuleServiceFactory(module, serviceThreadProvider, workerThreadProvider, serviceSetProvider);
  }

  public static ServiceLifecycle provideService(ServiceModule instance,
      ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread,
      Set<ServiceLifecycle> serviceSet) {
    ServiceLifecycle service = instance.createService(serviceThread, workerThread, serviceSet);
    // The object from createService is passed through f_2.b and then returned unchanged.
    f_2.b(service);
    return service;
  }
}
