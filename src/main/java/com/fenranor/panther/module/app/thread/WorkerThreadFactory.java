package com.fenranor.panther.module.app.thread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class WorkerThreadFactory implements Factory<ScheduledExecutorService> {
    private final ThreadPools module;

    public WorkerThreadFactory(ThreadPools module) {
        this.module = module;
    }

    @Override
    public ScheduledExecutorService get() {
        return provideInstance(module);
    }

    public static WorkerThreadFactory create(ThreadPools module) {
        return new WorkerThreadFactory(module);
    }

    /**
     * This draws from getWorkerExecutor(). The type matches ServiceThreadFactory, so using
     * the wrong factory compiles but hands out the other executor.
     */
    public static ScheduledExecutorService provideInstance(ThreadPools module) {
        return Preconditions.checkNotNull(module.getWorkerExecutor());
    }
}
