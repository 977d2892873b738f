package com.fenranor.panther.module.app.thread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceThreadFactory implements Factory<ScheduledExecutorService> {
    private final ThreadPools module;

    public ServiceThreadFactory(ThreadPools module) {
        this.module = module;
    }

    @Override
    public ScheduledExecutorService get() {
        return provideInstance(module);
    }

    public static ServiceThreadFactory create(ThreadPools module) {
        return new ServiceThreadFactory(module);
    }

    /**
     * This draws the executor from getServiceExecutor(). WorkerThreadFactory has the same
     * ScheduledExecutorService type, so the two are told apart only by their factory.
     */
    public static ScheduledExecutorService provideInstance(ThreadPools module) {
        return Preconditions.checkNotNull(module.getServiceExecutor());
    }
}
