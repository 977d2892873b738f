package com.fenranor.panther.service.app.alert;

import android.app.Activity;
import android.content.Context;

import com.fenranor.panther.alert.AlertManager;
import com.fenranor.panther.ui.widgets.alert.AlertDialog;

import d.d.c_2;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Each call to get() builds a new AlertService. This class keeps no instance between calls.
 */
public final class AlertServiceFactory implements c_2<AlertService> {

    private final e.a.a<Context> appContextProvider;
    private final e.a.a<ScheduledExecutorService> serviceThreadProvider;
    private final e.a.a<ScheduledExecutorService> workerThreadProvider;
    private final e.a.a<AlertDialog> alertWindowControllerProvider;
    private final e.a.a<WeakReference<Activity>> currentActivityProvider;
    private final e.a.a<Observable<Boolean>> isAppActiveObservableProvider;
    private final e.a.a<AlertManager> alertInfoProvider;

    public AlertServiceFactory(e.a.a<Context> mAppContextProvider, e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider, e.a.a<AlertDialog> mAlertWindowControllerProvider, e.a.a<WeakReference<Activity>> mCurrentActivityProvider, e.a.a<Observable<Boolean>> mIsAppActiveObservableProvider, e.a.a<AlertManager> mAlertInfoProvider) {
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
        // serviceThread and workerThread share a type, so swapping them here would still compile.
        // currentActivityProvider alone is passed without get(), so no Activity reference is fixed
        // when the service is built. That lookup is left to AlertService.
        return newInstance(appContextProvider.get(), serviceThreadProvider.get(), workerThreadProvider.get(), alertWindowControllerProvider.get(), currentActivityProvider, isAppActiveObservableProvider.get(), alertInfoProvider.get());
    }

    /**
     * Only stores the seven arguments. None of their get() methods runs until get() is called on
     * the returned object.
     */
    public static AlertServiceFactory create(e.a.a<Context> mAppContextProvider, e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider, e.a.a<AlertDialog> mAlertWindowControllerProvider, e.a.a<WeakReference<Activity>> mCurrentActivityProvider, e.a.a<Observable<Boolean>> mIsAppActiveObservableProvider, e.a.a<AlertManager> mAlertInfoProvider) {
        return new AlertServiceFactory(mAppContextProvider, serviceThreadProvider, workerThreadProvider, mAlertWindowControllerProvider, mCurrentActivityProvider, mIsAppActiveObservableProvider, mAlertInfoProvider);
    }

    /**
     * Takes already-resolved values, except the activity argument, which stays unresolved to match
     * AlertService's constructor.
     */
    public static AlertService newInstance(Context mAppContext, ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, AlertDialog mAlertWindowController, e.a.a<WeakReference<Activity>> mCurrentActivityProvider, Observable<Boolean> mIsAppActiveObservable, AlertManager mAlertInfo) {
        return new AlertService(mAppContext, serviceThread, workerThread, mAlertWindowController, mCurrentActivityProvider, mIsAppActiveObservable, mAlertInfo);
    }
}
