/*
 * Builds a MeetingManager from thirteen dependencies, each reached through a Provider. create or
 * the constructor only stores the providers. get then resolves every one of them in constructor
 * parameter order and passes the values to newInstance, which calls the MeetingManager constructor
 * in that same order. newInstance can also be called directly with resolved values when no
 * providers are involved.
 */
package com.fenranor.panther.service.factory.call;

import android.content.Context;

import com.fenranor.panther.alert.text.AlertText;
import com.fenranor.panther.call.CallManager;
import com.fenranor.panther.lib.maxme.meeting.IMeetingEngine;
import com.fenranor.panther.model.action.ScheduleFetchState;
import com.fenranor.panther.module.meeting.NetworkMonitor;
import com.fenranor.panther.module.meetingstate.UserSessionState;
import com.fenranor.panther.service.app.login.LoginCallback;
import com.fenranor.panther.service.user.meetingschedule.MeetingScheduleListener;
import com.fenranor.panther.sip.callback.SipEngineWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.reactivex.Observable;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceComponentFactory implements Factory<MeetingManager> {
    /**
     * Fields are declared in a different order from the constructor parameters; only the
     * constructor order matters for wiring, since get, create and newInstance all follow it.
     */
    private final Provider<SipEngineWrapper> sipEngine;
    private final Provider<IMeetingEngine> meetingEngine;
    private final Provider<MeetingScheduleListener> scheduleService;
    private final Provider<Context> context;
    private final Provider<ScheduleFetchState> subscribeInfo;
    /**
     * The provider carries a stream of Boolean values rather than a single value; get resolves the
     * Observable itself, not any item it emits.
     */
    private final Provider<Observable<Boolean>> networkAvailable;
    private final Provider<NetworkMonitor> netInfo;
    private final Provider<AlertText> serverConfig;
    private final Provider<CallManager> callInfo;
    private final Provider<UserSessionState> userInfo;
    private final Provider<LoginCallback> loginService;
    /**
     * serviceThread and workerThread share the type Provider<ScheduledExecutorService>, so
     * swapping them at a call site still compiles but hands the executors to MeetingManager in
     * swapped positions.
     */
    private final Provider<ScheduledExecutorService> serviceThread;
    private final Provider<ScheduledExecutorService> workerThread;

    /**
     * Stores the providers without resolving them and without null checks; a null provider only
     * fails, with a NullPointerException, when get dereferences it.
     */
    public ServiceComponentFactory(Provider<ScheduledExecutorService> serviceThread, Provider<ScheduledExecutorService> workerThread, Provider<Context> context, Provider<NetworkMonitor> netInfo, Provider<UserSessionState> userInfo, Provider<SipEngineWrapper> sipEngine, Provider<IMeetingEngine> meetingEngine, Provider<ScheduleFetchState> subscribeInfo, Provider<MeetingScheduleListener> scheduleService, Provider<AlertText> serverConfig, Provider<CallManager> callInfo, Provider<Observable<Boolean>> networkAvailable, Provider<LoginCallback> loginService) {
        this.serviceThread = serviceThread;
        this.workerThread = workerThread;
        this.context = context;
        this.netInfo = netInfo;
        this.userInfo = userInfo;
        this.sipEngine = sipEngine;
        this.meetingEngine = meetingEngine;
        this.subscribeInfo = subscribeInfo;
        this.scheduleService = scheduleService;
        this.serverConfig = serverConfig;
        this.callInfo = callInfo;
        this.networkAvailable = networkAvailable;
        this.loginService = loginService;
    }

    @Override
    public MeetingManager get() {
        // Resolves each provider once per call, left to right in argument order. A provider that
        // throws therefore stops the build before later providers are touched and before
        // MeetingManager is constructed.
        return newInstance(this.serviceThread.get(), this.workerThread.get(), this.context.get(), this.netInfo.get(), this.userInfo.get(), this.sipEngine.get(), this.meetingEngine.get(), this.subscribeInfo.get(), this.scheduleService.get(), this.serverConfig.get(), this.callInfo.get(), this.networkAvailable.get(), this.loginService.get());
    }

    public static ServiceComponentFactory create(Provider<ScheduledExecutorService> serviceThread, Provider<ScheduledExecutorService> workerThread, Provider<Context> context, Provider<NetworkMonitor> netInfo, Provider<UserSessionState> userInfo, Provider<SipEngineWrapper> sipEngine, Provider<IMeetingEngine> meetingEngine, Provider<ScheduleFetchState> subscribeInfo, Provider<MeetingScheduleListener> scheduleService, Provider<AlertText> serverConfig, Provider<CallManager> callInfo, Provider<Observable<Boolean>> networkAvailable, Provider<LoginCallback> loginService) {
        return new ServiceComponentFactory(serviceThread, workerThread, context, netInfo, userInfo, sipEngine, meetingEngine, subscribeInfo, scheduleService, serverConfig, callInfo, networkAvailable, loginService);
    }

    /**
     * Takes values that are already resolved, so it can build a MeetingManager without any
     * Provider; the arguments must keep this order, because the first two share one type and a
     * swap would not be caught.
     */
    public static MeetingManager newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context context, NetworkMonitor netInfo, UserSessionState userInfo, SipEngineWrapper sipEngine, IMeetingEngine meetingEngine, ScheduleFetchState subscribeInfo, MeetingScheduleListener scheduleService, AlertText serverConfig, CallManager callInfo, Observable<Boolean> networkAvailable, LoginCallback loginService) {
        return new MeetingManager(serviceThread, workerThread, context, netInfo, userInfo, sipEngine, meetingEngine, subscribeInfo, scheduleService, serverConfig, callInfo, networkAvailable, loginService);
    }
}
