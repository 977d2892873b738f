/*
 * Produces SipService objects for Dagger by resolving all ten stored providers in get() and
 * handing the values to newInstance, which invokes the SipService constructor. Unlike the login
 * and alert factories, this one forwards nothing as a Provider. Every dependency, including the
 * network-availability Observable, is therefore fixed when the service is created. A new
 * SipService is built on every get() call.
 */
package com.fenranor.panther.service.app.sip;

import android.content.Context;

import com.fenranor.panther.sip.callback.SipEngineWrapper;
import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.model.app.mda.HALInfo;
import com.fenranor.panther.media.MediaSettings;
import com.fenranor.panther.module.meeting.NetworkMonitor;
import com.fenranor.panther.service.persistent.PantherSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

public final class SipServiceFactory implements Factory<SipService> {

    /**
     * Shares its type with workerThreadProvider; the positional order in get() and newInstance
     * alone decides which executor SipService treats as its service thread.
     */
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;
    private final Provider<Context> contextProvider;
    private final Provider<LoginModel> loginInfoProvider;
    private final Provider<SipEngineWrapper> sipEngineProvider;
    private final Provider<PantherSettings> tempPersistentProvider;
    private final Provider<NetworkMonitor> netInfoProvider;
    private final Provider<MediaSettings> mediaConfigProvider;
    /**
     * Supplies the Observable object itself; get() does not subscribe, so any subscription and its
     * lifetime are left to SipService.
     */
    private final Provider<Observable<Boolean>> networkAvailableObservableProvider;
    private final Provider<HALInfo> halInfoProvider;

    /**
     * Stores the ten providers without validation; a null one surfaces only as an exception when
     * get() calls it.
     */
    public SipServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> mContextProvider, Provider<LoginModel> mLoginInfoProvider, Provider<SipEngineWrapper> mSipEngineProvider, Provider<PantherSettings> mTempPersistentProvider, Provider<NetworkMonitor> mNetInfoProvider, Provider<MediaSettings> mMediaConfigProvider, Provider<Observable<Boolean>> mNetworkAvailableObservableProvider, Provider<HALInfo> mHALInfoProvider) {
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.contextProvider = mContextProvider;
        this.loginInfoProvider = mLoginInfoProvider;
        this.sipEngineProvider = mSipEngineProvider;
        this.tempPersistentProvider = mTempPersistentProvider;
        this.netInfoProvider = mNetInfoProvider;
        this.mediaConfigProvider = mMediaConfigProvider;
        this.networkAvailableObservableProvider = mNetworkAvailableObservableProvider;
        this.halInfoProvider = mHALInfoProvider;
    }

    @Override
    public SipService get() {
        // Resolves every provider on each call, so unscoped bindings yield fresh dependencies,
        // including a fresh Observable, for each SipService.
        return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), loginInfoProvider.get(), sipEngineProvider.get(), tempPersistentProvider.get(), netInfoProvider.get(), mediaConfigProvider.get(), networkAvailableObservableProvider.get(), halInfoProvider.get());
    }

    /**
     * Static creation path equivalent to calling the constructor with the same ten providers.
     */
    public static SipServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> mContextProvider, Provider<LoginModel> mLoginInfoProvider, Provider<SipEngineWrapper> mSipEngineProvider, Provider<PantherSettings> mTempPersistentProvider, Provider<NetworkMonitor> mNetInfoProvider, Provider<MediaSettings> mMediaConfigProvider, Provider<Observable<Boolean>> mNetworkAvailableObservableProvider, Provider<HALInfo> mHALInfoProvider) {
        return new SipServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mLoginInfoProvider, mSipEngineProvider, mTempPersistentProvider, mNetInfoProvider, mMediaConfigProvider, mNetworkAvailableObservableProvider, mHALInfoProvider);
    }

    /**
     * Builds a SipService from already-resolved values, letting code outside Dagger supply its own
     * executors and observable; arguments are passed through in unchanged order.
     */
    public static SipService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, LoginModel mLoginInfo, SipEngineWrapper mSipEngine, PantherSettings mTempPersistent, NetworkMonitor mNetInfo, MediaSettings mMediaConfig, Observable<Boolean> mNetworkAvailableObservable, HALInfo mHALInfo) {
        return new SipService(serviceThread, workerThread, mContext, mLoginInfo, mSipEngine, mTempPersistent, mNetInfo, mMediaConfig, mNetworkAvailableObservable, mHALInfo);
    }
}
