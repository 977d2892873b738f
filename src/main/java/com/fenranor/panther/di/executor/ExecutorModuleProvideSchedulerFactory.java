/*
 * Supplies a ScheduledExecutorService taken from the held ExecutorProvider's service executor, and
 * rejects null.
 */
package com.fenranor.panther.di.executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorModuleProvideSchedulerFactory implements Factory<ScheduledExecutorService> {
    private final ExecutorProvider module;

    public ExecutorModuleProvideSchedulerFactory(ExecutorProvider module) {
        this.module = module;
    }

    @Override
    public ScheduledExecutorService get() {
        // Each call reaches getServiceExecutor again, so whether callers share one executor
        // depends on that method, not on this factory.
        return proxyProvideScheduler(module);
    }

    public static ExecutorModuleProvideSchedulerFactory create(ExecutorProvider module) {
        return new ExecutorModuleProvideSchedulerFactory(module);
    }

    public static ScheduledExecutorService proxyProvideScheduler(ExecutorProvider instance) {
        // A null from getServiceExecutor ends here as a NullPointerException.
        return Preconditions.checkNotNull(instance.getServiceExecutor());
    }
}
