package com.fenranor.panther.module.app.thread;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceThreadFactory implements d.d.c_2<ScheduledExecutorService> {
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
     * This draws the executor from getServiceExecutorService3(). WorkerThreadFactory has the same
     * ScheduledExecutorService type, so the two are told apart only by their factory.
     */
    public static ScheduledExecutorService provideInstance(ThreadPools module) {
        ScheduledExecutorService service = module.getServiceExecutorService3();
        d.d.f_2.b(service);
        return service;
    }
}
