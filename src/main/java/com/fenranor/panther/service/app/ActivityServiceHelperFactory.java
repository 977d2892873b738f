/*
 * Builds a new CrashHandlerService on each get() from four injected providers. Three of them are
 * resolved at that moment. The activity provider is passed on unresolved, so the
 * CrashHandlerService decides when to fetch the WeakReference<Activity>. The two executor
 * providers share one type, so only their order keeps the service and worker executors apart.
 */
package com.fenranor.panther.service.app;

import android.app.Activity;
import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class ActivityServiceHelperFactory implements Factory<CrashHandlerService> {
    private final Provider<WeakReference<Activity>> activityContextProvider;
    private final Provider<Context> applicationContextProvider;
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;

    public ActivityServiceHelperFactory(Provider<WeakReference<Activity>> activityContextProvider, Provider<Context> applicationContextProvider, Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider) {

        this.activityContextProvider = activityContextProvider;
        this.applicationContextProvider = applicationContextProvider;
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
    }

    @Override
    public CrashHandlerService get() {
        // Arguments are evaluated left to right. If one provider throws, the providers after it
        // are not called and no service is built.
        return newInstance(activityContextProvider, applicationContextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get());
    }

    public static ActivityServiceHelperFactory create(Provider<WeakReference<Activity>> activityContextProvider, Provider<Context> applicationContextProvider, Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider) {
        return new ActivityServiceHelperFactory(activityContextProvider, applicationContextProvider, serviceThreadProvider, workerThreadProvider);
    }

    /**
     * Static entry that builds the service from already resolved values, except the activity,
     * which stays a Provider.
     */
    public static CrashHandlerService newInstance(Provider<WeakReference<Activity>> activityContext, Context applicationContext, ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread) {
        return new CrashHandlerService(activityContext, applicationContext, serviceThread, workerThread);
    }
}
