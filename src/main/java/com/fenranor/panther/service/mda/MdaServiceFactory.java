/*
 * Builds an MDAService from two scheduled executors, the application Context, PantherSettings,
 * HALInfo and LoginModel, each held behind a Provider. get resolves all six providers in
 * constructor order and forwards them to newInstance, which calls the MDAService constructor
 * directly. newInstance can also be used on its own with resolved values.
 */
package com.fenranor.panther.service.mda;

import android.content.Context;

import com.fenranor.panther.model.app.login.LoginModel;
import com.fenranor.panther.model.app.mda.HALInfo;
import com.fenranor.panther.service.persistent.PantherSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class MdaServiceFactory implements Factory<MDAService> {
    /**
     * serviceThread and workerThread have the same Provider type, so the compiler checks their
     * positions in create, the constructor and newInstance only by type, and they must not be
     * swapped.
     */
    private final Provider<ScheduledExecutorService> serviceThread;
    private final Provider<ScheduledExecutorService> workerThread;
    private final Provider<Context> appContext;
    private final Provider<PantherSettings> tempPersistent;
    private final Provider<HALInfo> halInfo;
    private final Provider<LoginModel> loginInfo;

    public MdaServiceFactory(Provider<ScheduledExecutorService> serviceThread, Provider<ScheduledExecutorService> workerThread, Provider<Context> appContext, Provider<PantherSettings> tempPersistent, Provider<HALInfo> halInfo, Provider<LoginModel> loginInfo) {
        this.serviceThread = serviceThread;
        this.workerThread = workerThread;
        this.appContext = appContext;
        this.tempPersistent = tempPersistent;
        this.halInfo = halInfo;
        this.loginInfo = loginInfo;
    }

    @Override
    public MDAService get() {
        // Each call resolves every provider again in argument order; if one throws, the later ones
        // are not resolved and no MDAService is built.
        return newInstance(this.serviceThread.get(), this.workerThread.get(), this.appContext.get(), this.tempPersistent.get(), this.halInfo.get(), this.loginInfo.get());
    }

    public static MdaServiceFactory create(Provider<ScheduledExecutorService> serviceThread, Provider<ScheduledExecutorService> workerThread, Provider<Context> appContext, Provider<PantherSettings> tempPersistent, Provider<HALInfo> halInfo, Provider<LoginModel> loginInfo) {
        return new MdaServiceFactory(serviceThread, workerThread, appContext, tempPersistent, halInfo, loginInfo);
    }

    public static MDAService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context appContext, PantherSettings tempPersistent, HALInfo halInfo, LoginModel loginInfo) {
        return new MDAService(serviceThread, workerThread, appContext, tempPersistent, halInfo, loginInfo);
    }
}
