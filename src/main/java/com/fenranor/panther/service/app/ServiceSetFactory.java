package com.fenranor.panther.service.app;

import com.fenranor.panther.service.ServiceLifecycle;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceSetFactory implements d.d.c_2<ServiceLifecycle> {
    private final ServiceFactory module;
    private final e.a.a<ScheduledExecutorService> serviceThreadProvider;
    private final e.a.a<ScheduledExecutorService> workerThreadProvider;
    private final e.a.a<Set<ServiceLifecycle>> serviceSetProvider;

    public ServiceSetFactory(ServiceFactory module, e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider, e.a.a<Set<ServiceLifecycle>> serviceSetProvider) {
        this.module = module;
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.serviceSetProvider = serviceSetProvider;
    }

    /**
     * The module is held directly, not through a provider. The two executors and the service set
     * are resolved anew on each get().
     */
    @Override
    public ServiceLifecycle get() {
        return provideService(module, serviceThreadProvider.get(), workerThreadProvider.get(), serviceSetProvider.get());
    }

    public static ServiceSetFactory create(ServiceFactory module, e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider, e.a.a<Set<ServiceLifecycle>> serviceSetProvider) {
        return new ServiceSetFactory(module, serviceThreadProvider, workerThreadProvider, serviceSetProvider);
    }

    /**
     * Whatever createService returns goes through f_2.b and is handed back unchanged. The set is
     * passed as received, and this factory does not check its contents.
     */
    public static ServiceLifecycle provideService(ServiceFactory module, ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Set<ServiceLifecycle> serviceSet) {
        ServiceLifecycle service = module.createService(serviceThread, workerThread, serviceSet);
        d.d.f_2.b(service);
        return service;
    }
}
