package com.fenranor.panther.service.app;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class ActivityServiceHelperFactory implements d.d.c_2<CrashHandlerService> {
    private final e.a.a<WeakReference<Activity>> activityContextProvider;
    private final e.a.a<Context> applicationContextProvider;
    private final e.a.a<ScheduledExecutorService> serviceThreadProvider;
    private final e.a.a<ScheduledExecutorService> workerThreadProvider;

    public ActivityServiceHelperFactory(e.a.a<WeakReference<Activity>> activityContextProvider, e.a.a<Context> applicationContextProvider, e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider) {

        this.activityContextProvider = activityContextProvider;
        this.applicationContextProvider = applicationContextProvider;
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
    }

    @Override
    public CrashHandlerService get() {
        // The activity provider is passed on as is, and its get() is never called here, unlike the
        // other three. Any activity lookup therefore happens inside CrashHandlerService, not at
        // construction time.
        return newInstance(activityContextProvider, applicationContextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get());
    }

    public static ActivityServiceHelperFactory create(e.a.a<WeakReference<Activity>> activityContextProvider, e.a.a<Context> applicationContextProvider, e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider) {
        return new ActivityServiceHelperFactory(activityContextProvider, applicationContextProvider, serviceThreadProvider, workerThreadProvider);
    }

    /**
     * The activity comes behind a WeakReference, whose referent may be null once the activity has
     * been collected. serviceThread and workerThread share a type, so the order must match the
     * constructor.
     */
    public static CrashHandlerService newInstance(e.a.a<WeakReference<Activity>> activityContext, Context applicationContext, ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread) {
        return new CrashHandlerService(activityContext, applicationContext, serviceThread, workerThread);
    }
}
