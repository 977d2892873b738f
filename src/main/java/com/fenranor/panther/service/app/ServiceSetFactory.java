/*
 * Produces a ServiceLifecycle by delegating to a ServiceFactory module, giving it the service
 * executor, the worker executor and a Set of ServiceLifecycle. The module is held directly, while
 * the other three come from providers resolved on each get(), so each call asks createService
 * again.
 */
package com.fenranor.panther.service.app;

import com.fenranor.panther.service.ServiceLifecycle;
import com.fenranor.panther.service.factory.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceSetFactory implements Factory<ServiceLifecycle> {
    /**
     * Held as a plain object, not a Provider, so the same ServiceFactory serves every get().
     */
    private final ServiceFactory module;
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;
    /**
     * Supplies the Set handed to createService. Its contents are whatever the provider returns at
     * each get().
     */
    private final Provider<Set<ServiceLifecycle>> serviceSetProvider;

    public ServiceSetFactory(ServiceFactory module, Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Set<ServiceLifecycle>> serviceSetProvider) {
        this.module = module;
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.serviceSetProvider = serviceSetProvider;
    }

    @Override
    public ServiceLifecycle get() {
        // Providers resolve left to right. If one throws, createService is not reached.
        return provideService(module, serviceThreadProvider.get(), workerThreadProvider.get(), serviceSetProvider.get());
    }

    public static ServiceSetFactory create(ServiceFactory module, Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Set<ServiceLifecycle>> serviceSetProvider) {
        return new ServiceSetFactory(module, serviceThreadProvider, workerThreadProvider, serviceSetProvider);
    }

    /**
     * Whatever createService returns goes through Preconditions.checkNotNull and is handed back
     * unchanged. The set is passed as received, and this factory does not check its contents.
     */
    public static ServiceLifecycle provideService(ServiceFactory module, ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Set<ServiceLifecycle> serviceSet) {
        // A null from createService makes checkNotNull throw NullPointerException instead of
        // returning null to the caller.
        return Preconditions.checkNotNull(module.createService(serviceThread, workerThread, serviceSet));
    }
}
