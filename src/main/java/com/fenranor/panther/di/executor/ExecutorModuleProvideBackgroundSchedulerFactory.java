/*
 * Supplies a ScheduledExecutorService by asking the held ExecutorProvider for its worker executor
 * and refusing a null result.
 */
package com.fenranor.panther.di.executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorModuleProvideBackgroundSchedulerFactory implements Factory<ScheduledExecutorService> {
    /**
     * This is the module instance whose getWorkerExecutor runs on every get, since nothing in this
     * class caches the executor.
     */
    private final ExecutorProvider module;

    public ExecutorModuleProvideBackgroundSchedulerFactory(ExecutorProvider module) {
        this.module = module;
    }

    @Override
    public ScheduledExecutorService get() {
        return proxyProvideBackgroundScheduler(module);
    }

    public static ExecutorModuleProvideBackgroundSchedulerFactory create(ExecutorProvider module) {
        return new ExecutorModuleProvideBackgroundSchedulerFactory(module);
    }

    public static ScheduledExecutorService proxyProvideBackgroundScheduler(ExecutorProvider instance) {
        // If getWorkerExecutor returns null, this throws NullPointerException, so a null executor
        // never reaches a caller.
        return Preconditions.checkNotNull(instance.getWorkerExecutor());
    }
}
