/*
 * Creates LoginService objects for Dagger from ten stored providers. get() resolves nine of them
 * and forwards the activity provider unresolved. newInstance then passes everything positionally
 * to the LoginService constructor, yielding a new service on each call. create and the public
 * constructor are equivalent ways to obtain the factory.
 */
package com.fenranor.panther.service.app.login;

import android.app.Activity;
import android.content.Context;

import com.fenranor.panther.auth.ConferenceCallback;
import com.fenranor.panther.sip.callback.SipEngineWrapper;
import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.alert.text.AlertText;
import com.fenranor.panther.module.meeting.NetworkMonitor;
import com.fenranor.panther.service.persistent.PantherSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public final class LoginServiceFactory implements Factory<LoginService> {

    /**
     * Shares its type with workerThreadProvider; swapping the two arguments anywhere still
     * compiles but gives the service its threads the wrong way round.
     */
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;
    private final Provider<Context> contextProvider;
    /**
     * Not resolved in get(): LoginService receives this Provider and can fetch the activity
     * reference whenever it needs it, rather than a reference captured when the service was built.
     */
    private final Provider<WeakReference<Activity>> activityProvider;
    private final Provider<LoginModel> loginInfoProvider;
    private final Provider<ConferenceCallback> authEngineProvider;
    private final Provider<PantherSettings> tempPersistentProvider;
    private final Provider<AlertText> serverConfigProvider;
    private final Provider<SipEngineWrapper> sipEngineProvider;
    private final Provider<NetworkMonitor> netInfoProvider;

    /**
     * Stores each argument without null checks; a null provider other than the activity one fails
     * only later, when get() calls it.
     */
    public LoginServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> mContextProvider, Provider<WeakReference<Activity>> mActivityProvider, Provider<LoginModel> mLoginInfoProvider, Provider<ConferenceCallback> mAuthEngineProvider, Provider<PantherSettings> mTempPersistentProvider, Provider<AlertText> mServerConfigProvider, Provider<SipEngineWrapper> mSipEngineProvider, Provider<NetworkMonitor> mNetInfoProvider) {
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.contextProvider = mContextProvider;
        this.activityProvider = mActivityProvider;
        this.loginInfoProvider = mLoginInfoProvider;
        this.authEngineProvider = mAuthEngineProvider;
        this.tempPersistentProvider = mTempPersistentProvider;
        this.serverConfigProvider = mServerConfigProvider;
        this.sipEngineProvider = mSipEngineProvider;
        this.netInfoProvider = mNetInfoProvider;
    }

    @Override
    public LoginService get() {
        // Resolves the nine providers anew on each call, so scoped bindings give shared instances
        // while unscoped ones give fresh dependencies per LoginService.
        return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), activityProvider, loginInfoProvider.get(), authEngineProvider.get(), tempPersistentProvider.get(), serverConfigProvider.get(), sipEngineProvider.get(), netInfoProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor, for code that builds the factory from
     * providers.
     */
    public static LoginServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> mContextProvider, Provider<WeakReference<Activity>> mActivityProvider, Provider<LoginModel> mLoginInfoProvider, Provider<ConferenceCallback> mAuthEngineProvider, Provider<PantherSettings> mTempPersistentProvider, Provider<AlertText> mServerConfigProvider, Provider<SipEngineWrapper> mSipEngineProvider, Provider<NetworkMonitor> mNetInfoProvider) {
        return new LoginServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mActivityProvider, mLoginInfoProvider, mAuthEngineProvider, mTempPersistentProvider, mServerConfigProvider, mSipEngineProvider, mNetInfoProvider);
    }

    /**
     * Direct construction path that bypasses the other providers; passing the activity Provider
     * keeps the deferred lookup even when the service is built by hand.
     */
    public static LoginService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, Provider<WeakReference<Activity>> mActivityProvider, LoginModel mLoginInfo, ConferenceCallback mAuthEngine, PantherSettings mTempPersistent, AlertText mServerConfig, SipEngineWrapper mSipEngine, NetworkMonitor mNetInfo) {
        return new LoginService(serviceThread, workerThread, mContext, mActivityProvider, mLoginInfo, mAuthEngine, mTempPersistent, mServerConfig, mSipEngine, mNetInfo);
    }
}
