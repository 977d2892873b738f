/*
 * Builds AlertService instances for Dagger. The constructor stores seven providers, and get()
 * resolves them and hands the results to newInstance, which calls the AlertService constructor.
 * Every get() call constructs a fresh AlertService rather than caching one. The activity provider
 * is the one dependency passed through unresolved, so the service receives the Provider itself
 * rather than a WeakReference fixed at build time.
 */
package com.fenranor.panther.service.app.alert;

import android.app.Activity;
import android.content.Context;

import com.fenranor.panther.alert.AlertManager;
import com.fenranor.panther.ui.widgets.alert.AlertDialog;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class AlertServiceFactory implements Factory<AlertService> {

    private final Provider<Context> appContextProvider;
    /**
     * Shares its type with workerThreadProvider, so the compiler cannot catch the two being
     * swapped; their positions in every signature here decide which executor becomes the service
     * thread.
     */
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;
    private final Provider<AlertDialog> alertWindowControllerProvider;
    /**
     * Kept as a Provider and forwarded as is, so each lookup the service makes can yield a
     * different WeakReference than the one available when the service was constructed.
     */
    private final Provider<WeakReference<Activity>> currentActivityProvider;
    private final Provider<Observable<Boolean>> isAppActiveObservableProvider;
    private final Provider<AlertManager> alertInfoProvider;

    public AlertServiceFactory(Provider<Context> mAppContextProvider, Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<AlertDialog> mAlertWindowControllerProvider, Provider<WeakReference<Activity>> mCurrentActivityProvider, Provider<Observable<Boolean>> mIsAppActiveObservableProvider, Provider<AlertManager> mAlertInfoProvider) {
        this.appContextProvider = mAppContextProvider;
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.alertWindowControllerProvider = mAlertWindowControllerProvider;
        this.currentActivityProvider = mCurrentActivityProvider;
        this.isAppActiveObservableProvider = mIsAppActiveObservableProvider;
        this.alertInfoProvider = mAlertInfoProvider;
    }

    @Override
    public AlertService get() {
        // Calls get() on six providers in argument order; if any of them throws, construction
        // stops before an AlertService exists.
        return newInstance(appContextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), alertWindowControllerProvider.get(), currentActivityProvider, isAppActiveObservableProvider.get(), alertInfoProvider.get());
    }

    public static AlertServiceFactory create(Provider<Context> mAppContextProvider, Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<AlertDialog> mAlertWindowControllerProvider, Provider<WeakReference<Activity>> mCurrentActivityProvider, Provider<Observable<Boolean>> mIsAppActiveObservableProvider, Provider<AlertManager> mAlertInfoProvider) {
        return new AlertServiceFactory(mAppContextProvider, serviceThreadProvider, workerThreadProvider, mAlertWindowControllerProvider, mCurrentActivityProvider, mIsAppActiveObservableProvider, mAlertInfoProvider);
    }

    /**
     * Lets callers outside Dagger build an AlertService directly; the argument order must match
     * the AlertService constructor exactly, since the two executors share a type.
     */
    public static AlertService newInstance(Context mAppContext, ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, AlertDialog mAlertWindowController, Provider<WeakReference<Activity>> mCurrentActivityProvider, Observable<Boolean> mIsAppActiveObservable, AlertManager mAlertInfo) {
        return new AlertService(mAppContext, serviceThread, workerThread, mAlertWindowController, mCurrentActivityProvider, mIsAppActiveObservable, mAlertInfo);
    }
}
