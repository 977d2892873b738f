package com.fenranor.panther.service.app.login;

import android.app.Activity;
import android.content.Context;

import com.fenranor.panther.auth.ConferenceCallback;
import com.fenranor.panther.sip.callback.SipEngineWrapper;
import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.alert.text.AlertText;
import com.fenranor.panther.module.meeting.NetworkMonitor;
import com.fenranor.panther.service.persistent.PantherSettings;

import d.d.c_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Each get() creates a fresh LoginService. Nothing is cached here.
 */
public final class LoginServiceFactory implements c_2<LoginService> {

    private final e.a.a<ScheduledExecutorService> serviceThreadProvider;
    private final e.a.a<ScheduledExecutorService> workerThreadProvider;
    private final e.a.a<Context> contextProvider;
    private final e.a.a<WeakReference<Activity>> activityProvider;
    private final e.a.a<LoginModel> loginInfoProvider;
    private final e.a.a<ConferenceCallback> authEngineProvider;
    private final e.a.a<PantherSettings> tempPersistentProvider;
    private final e.a.a<AlertText> serverConfigProvider;
    private final e.a.a<SipEngineWrapper> sipEngineProvider;
    private final e.a.a<NetworkMonitor> netInfoProvider;

    public LoginServiceFactory(e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider, e.a.a<Context> mContextProvider, e.a.a<WeakReference<Activity>> mActivityProvider, e.a.a<LoginModel> mLoginInfoProvider, e.a.a<ConferenceCallback> mAuthEngineProvider, e.a.a<PantherSettings> mTempPersistentProvider, e.a.a<AlertText> mServerConfigProvider, e.a.a<SipEngineWrapper> mSipEngineProvider, e.a.a<NetworkMonitor> mNetInfoProvider) {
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
        // serviceThread and workerThread are both ScheduledExecutorService, so the compiler will
        // not catch them being transposed. activityProvider is the only dependency handed over
        // without get(), so the Activity is not resolved when the service is built.
        return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), activityProvider, loginInfoProvider.get(), authEngineProvider.get(), tempPersistentProvider.get(), serverConfigProvider.get(), sipEngineProvider.get(), netInfoProvider.get());
    }

    /**
     * Stores the ten arguments without calling get() on any of them. Resolution is deferred until
     * get().
     */
    public static LoginServiceFactory create(e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider, e.a.a<Context> mContextProvider, e.a.a<WeakReference<Activity>> mActivityProvider, e.a.a<LoginModel> mLoginInfoProvider, e.a.a<ConferenceCallback> mAuthEngineProvider, e.a.a<PantherSettings> mTempPersistentProvider, e.a.a<AlertText> mServerConfigProvider, e.a.a<SipEngineWrapper> mSipEngineProvider, e.a.a<NetworkMonitor> mNetInfoProvider) {
        return new LoginServiceFactory(serviceThreadProvider, workerThreadProvider, mContextProvider, mActivityProvider, mLoginInfoProvider, mAuthEngineProvider, mTempPersistentProvider, mServerConfigProvider, mSipEngineProvider, mNetInfoProvider);
    }

    /**
     * Parameter order mirrors LoginService's constructor one-to-one. mActivityProvider passes
     * through unresolved, unlike every other argument.
     */
    public static LoginService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context mContext, e.a.a<WeakReference<Activity>> mActivityProvider, LoginModel mLoginInfo, ConferenceCallback mAuthEngine, PantherSettings mTempPersistent, AlertText mServerConfig, SipEngineWrapper mSipEngine, NetworkMonitor mNetInfo) {
        return new LoginService(serviceThread, workerThread, mContext, mActivityProvider, mLoginInfo, mAuthEngine, mTempPersistent, mServerConfig, mSipEngine, mNetInfo);
    }
}
