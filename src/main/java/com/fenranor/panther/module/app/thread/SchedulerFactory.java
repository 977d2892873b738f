package com.fenranor.panther.module.app.thread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulerFactory implements Factory<Scheduler> {
    private final ThreadPools module;

    public SchedulerFactory(ThreadPools module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return provideInstance(module);
    }

    public static SchedulerFactory create(ThreadPools module) {
        return new SchedulerFactory(module);
    }

    /**
     * This draws from getServiceRxScheduler(). It is asked for on every get(), and nothing is
     * cached in this factory.
     */
    public static Scheduler provideInstance(ThreadPools module) {
        return Preconditions.checkNotNull(module.getServiceRxScheduler());
    }
}
