/*
 * Supplies a ServiceLifecycle by resolving two scheduled executors and a set of ServiceLifecycle
 * instances from providers, then handing them to the createService method of a ServiceFactory
 * module. get resolves the providers when it is called, while provideService takes values that are
 * already resolved, so both paths end in the same module call and the same null check.
 */
package com.fenranor.panther.service.factory;

import com.fenranor.panther.service.ServiceLifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceModuleFactory implements Factory<ServiceLifecycle> {
    /**
     * The module whose createService builds the result is held directly, not behind a provider.
     */
    private final ServiceFactory module;
    private final Provider<ScheduledExecutorService> serviceThread;
    private final Provider<ScheduledExecutorService> workerThread;
    private final Provider<Set<ServiceLifecycle>> serviceSet;

    public ServiceModuleFactory(ServiceFactory module, Provider<ScheduledExecutorService> serviceThread, Provider<ScheduledExecutorService> workerThread, Provider<Set<ServiceLifecycle>> serviceSet) {
        this.module = module;
        this.serviceThread = serviceThread;
        this.workerThread = workerThread;
        this.serviceSet = serviceSet;
    }

    @Override
    public ServiceLifecycle get() {
        // Each get resolves all three providers again, so whether two results share an executor or
        // set depends on how those providers are bound.
        return provideService(this.module, this.serviceThread.get(), this.workerThread.get(), this.serviceSet.get());
    }

    public static ServiceModuleFactory create(ServiceFactory module, Provider<ScheduledExecutorService> serviceThread, Provider<ScheduledExecutorService> workerThread, Provider<Set<ServiceLifecycle>> serviceSet) {
        return new ServiceModuleFactory(module, serviceThread, workerThread, serviceSet);
    }

    public static ServiceLifecycle provideService(ServiceFactory instance, ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Set<ServiceLifecycle> serviceSet) {
        // The result goes through Preconditions.checkNotNull before it is returned.
        return Preconditions.checkNotNull(instance.createService(serviceThread, workerThread, serviceSet));
    }
}
