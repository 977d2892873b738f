/*
 * Builds an AuthService from seven dependencies, each behind a Provider: two scheduled executors,
 * a Context, UserSessionState, ConferenceCallback, LoginCallback and PantherSettings. get resolves
 * all of them in constructor order and hands them to newInstance, which calls the AuthService
 * constructor. newInstance also serves callers that already hold resolved values and need no
 * providers.
 */
package com.fenranor.panther.service.user.auth;

import android.content.Context;

import com.fenranor.panther.auth.ConferenceCallback;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.app.login.LoginCallback;
import com.fenranor.panther.service.persistent.PantherSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class AuthServiceFactory implements Factory<AuthService> {
    private final Provider<ScheduledExecutorService> serviceThread;
    private final Provider<ScheduledExecutorService> workerThread;
    private final Provider<Context> context;
    private final Provider<UserSessionState> userInfo;
    private final Provider<ConferenceCallback> authEngine;
    private final Provider<LoginCallback> loginService;
    private final Provider<PantherSettings> tempPersistent;

    /**
     * Keeps the providers unresolved and unchecked; a null provider surfaces as a
     * NullPointerException only when get runs, not at construction.
     */
    public AuthServiceFactory(Provider<ScheduledExecutorService> serviceThread, Provider<ScheduledExecutorService> workerThread, Provider<Context> context, Provider<UserSessionState> userInfo, Provider<ConferenceCallback> authEngine, Provider<LoginCallback> loginService, Provider<PantherSettings> tempPersistent) {
        this.serviceThread = serviceThread;
        this.workerThread = workerThread;
        this.context = context;
        this.userInfo = userInfo;
        this.authEngine = authEngine;
        this.loginService = loginService;
        this.tempPersistent = tempPersistent;
    }

    @Override
    public AuthService get() {
        // Resolves all seven providers on every call, left to right. Whether two AuthService
        // instances share a dependency depends on how each provider is bound, and an exception
        // from any provider aborts the build.
        return newInstance(this.serviceThread.get(), this.workerThread.get(), this.context.get(), this.userInfo.get(), this.authEngine.get(), this.loginService.get(), this.tempPersistent.get());
    }

    public static AuthServiceFactory create(Provider<ScheduledExecutorService> serviceThread, Provider<ScheduledExecutorService> workerThread, Provider<Context> context, Provider<UserSessionState> userInfo, Provider<ConferenceCallback> authEngine, Provider<LoginCallback> loginService, Provider<PantherSettings> tempPersistent) {
        return new AuthServiceFactory(serviceThread, workerThread, context, userInfo, authEngine, loginService, tempPersistent);
    }

    /**
     * The first two parameters share the ScheduledExecutorService type, so callers must keep
     * serviceThread before workerThread; the compiler cannot catch a swap.
     */
    public static AuthService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context context, UserSessionState userInfo, ConferenceCallback authEngine, LoginCallback loginService, PantherSettings tempPersistent) {
        return new AuthService(serviceThread, workerThread, context, userInfo, authEngine, loginService, tempPersistent);
    }
}
