/*
 * Creates a NetInfoService on each get() from five providers: the service and worker executors, an
 * RxJava Scheduler, an Android Context and a NetworkMonitor. All five are resolved at call time in
 * field order and passed by position through newInstance, so nothing is cached between calls.
 */
package com.fenranor.panther.service.app;

import android.content.Context;

import com.fenranor.panther.module.meeting.NetworkMonitor;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.reactivex.Scheduler;

import java.util.concurrent.ScheduledExecutorService;

public final class NetInfoServiceFactory implements Factory<NetInfoService> {
    /**
     * Both executor providers are ScheduledExecutorService, so only their position keeps service
     * and worker apart, and a swap still compiles.
     */
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;
    private final Provider<Scheduler> serviceSchedulerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<NetworkMonitor> infoProvider;

    public NetInfoServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Scheduler> serviceSchedulerProvider, Provider<Context> contextProvider, Provider<NetworkMonitor> infoProvider) {
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.serviceSchedulerProvider = serviceSchedulerProvider;
        this.contextProvider = contextProvider;
        this.infoProvider = infoProvider;
    }

    @Override
    public NetInfoService get() {
        // If a provider throws, the ones to its right are never called and no NetInfoService
        // results.
        return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), serviceSchedulerProvider.get(), contextProvider.get(), infoProvider.get());
    }

    public static NetInfoServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Scheduler> serviceSchedulerProvider, Provider<Context> contextProvider, Provider<NetworkMonitor> infoProvider) {
        return new NetInfoServiceFactory(serviceThreadProvider, workerThreadProvider, serviceSchedulerProvider, contextProvider, infoProvider);
    }

    /**
     * Performs no null checks, so whatever values are passed reach the NetInfoService constructor
     * as given.
     */
    public static NetInfoService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Scheduler serviceScheduler, Context context, NetworkMonitor info) {
        return new NetInfoService(serviceThread, workerThread, serviceScheduler, context, info);
    }
}
