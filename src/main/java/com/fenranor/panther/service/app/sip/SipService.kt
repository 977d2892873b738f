/*
 * Registers the device with a SIP server through the engine wrapper and reflects each attempt's
 * progress in the login model. startServices must run first: it initialises the engine with fixed
 * ports, attaches this class as the engine callback, and re-runs connect from persisted settings
 * when login reaches LOGIN or the network type changes to something other than NONE. connect
 * stages the attempt's values in the login model, asks the engine to register and arms a
 * ten-second timeout. onSharingUpdate cancels that timeout and, on success, copies the staged
 * values into persistent settings, so later automatic reconnects replay only a configuration that
 * once registered. stopServices disposes a pending timeout and detaches the callback.
 */
package com.fenranor.panther.service.app.sip

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.model.app.login.InitState
import com.fenranor.panther.model.app.login.LoginModel
import com.fenranor.panther.model.app.login.LoginState
import com.fenranor.panther.model.app.mda.HALInfo
import com.fenranor.panther.media.MediaSettings
import com.fenranor.panther.module.meeting.NetworkMonitor
import com.fenranor.panther.module.meetingstate.MeetingState
import com.fenranor.panther.module.meetingstate.UserStateInfo
import com.fenranor.panther.service.RxService
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.sip.callback.SharingCallback
import com.fenranor.panther.sip.callback.SipEngineWrapper
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.util.ProcessResult
import com.fenranor.panther.util.SipEnumConverter
import com.tencent.bugly.nativecrashreport2.Engine
import com.tencent.bugly.nativecrashreport2.ErrorCode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Engine results arrive through the SharingCallback methods, while connect and setUserAgent do
 * their engine work inside runOnService.
 */
class SipService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    val mLoginInfo: LoginModel,
    private val mSipEngine: SipEngineWrapper,
    private val mTempPersistent: PantherSettings,
    private val mNetInfo: NetworkMonitor,
    mMediaConfig: MediaSettings,
    private val mNetworkAvailableObservable: Observable<Boolean>,
    private val mHALInfo: HALInfo
) : RxService(serviceThread, workerThread),
    SipController,
    SharingCallback {
    companion object {
        private const val TAG = "SipService"
    }

    /**
     * Pending registration timer. Each new attempt and each result disposes it, so at most one
     * timer is held here.
     */
    private var registerTimeout: Disposable? = null

    override fun startServices() {
        Logger.debug(TAG, "onResumed ")
        Logger.debug(TAG, "init ")
        // The serial copied into HALInfo here is the value setUserAgent later passes to
        // activation.
        mHALInfo.setDeviceSn(mTempPersistent.deviceSn)

        mSipEngine.addSipListener(this)
        // Enables IPv4 only. UDP and TCP get one port number, and TLS and DTLS get another.
        configurePorts(true, false, 5070, 5070, 5080, 5080)
        mLoginInfo.observeLoginState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe2 {
                // Only LOGIN triggers a connect. If any of URL, server, account or password is
                // empty, auto-registration is skipped, while an empty proxy is allowed.
                if (it == LoginState.LOGIN) {
                    val url = mTempPersistent.sipUrl
                    val server = mTempPersistent.sipServer
                    val proxy = mTempPersistent.sipProxy
                    val account = mTempPersistent.sipAccount
                    val password = mTempPersistent.sipPassword
                    val transport = SipEnumConverter.toTransportType(mTempPersistent.sipTransport)
                    val sslVersion = SipEnumConverter.toTlsVersion(mTempPersistent.sipSslversion)
                    if (url.isNotEmpty() && server.isNotEmpty()
                        && account.isNotEmpty() && password.isNotEmpty()
                    ) {
                        Logger.debug("login and auto init sip server")
                        connect(url, server, proxy, account, password, transport, sslVersion)
                    }
                }
            }
        //监听网络状态
        mNetInfo.observeNetworkType()
            .skip(1)
            .filter { it != NetworkMonitor.NetAccessType.NONE }
            .delay(100, TimeUnit.MILLISECONDS)
            .subscribe2 {
                // skip(1) drops the first emitted network type, so only later changes re-register.
                // NONE is filtered out, and connect runs 100 ms after the change.
                Logger.debug("netAccessTypeChange $it, registerSipServer")
                val url = mTempPersistent.sipUrl
                val server = mTempPersistent.sipServer
                val proxy = mTempPersistent.sipProxy
                val account = mTempPersistent.sipAccount
                val password = mTempPersistent.sipPassword
                val transport = SipEnumConverter.toTransportType(mTempPersistent.sipTransport)
                val sslVersion = SipEnumConverter.toTlsVersion(mTempPersistent.sipSslversion)
                Logger.debug("registerSipServer transport: ${transport.name} sslVersion: ${sslVersion.name}")
                // This is the same completeness check as the login path. For example, an empty
                // saved password means no connect, so the current registration is not
                // unregistered.
                if (url.isNotEmpty() && server.isNotEmpty()
                    && account.isNotEmpty() && password.isNotEmpty()
                ) {
                    connect(url, server, proxy, account, password, transport, sslVersion)
                }
            }
    }

    override fun stopServices(exitCode: Int) {
        registerTimeout?.dispose()
        mSipEngine.removeSipListener(this)
    }

    override fun connect(
        url: String,
        server: String,
        proxy: String,
        account: String,
        password: String,
        transport: Engine.TransportType,
        sslVersion: Engine.TLSVersion
    ) {
        // blockingFirst waits for the first availability value. If that value is false, a
        // network-error toast is shown and neither the engine nor the model is touched.
        if (!mNetworkAvailableObservable.blockingFirst()) {
            ToastManager.showWithIcon(mContext, mContext.getString(R.string.text_net_error))
            return
        }
        Logger.debug(TAG, "registerServer transport: ${transport.name} sslVersion: ${sslVersion.name}")
        runOnService {
            // The previous registration is dropped before the new one starts. INIT_ING and
            // PROCESSING are then the states that the timeout checks and the result callback
            // replaces.
            mSipEngine.unregisterServer()
            mLoginInfo.setInitServerState(InitState.INIT_ING)
            mLoginInfo.setNetworkState(ProcessResult.PROCESSING)
            // These fields hold the connection values until the result arrives: the URL in
            // portalPassword, the account in sipServerAddress, the password in deviceName, and the
            // transport and TLS ordinals in registerRetryCount and loginRetryCount. onSharingUpdate
            // reads them back from here.
            mLoginInfo.portalPassword = url
            mLoginInfo.registrarServer = server
            mLoginInfo.proxyServer = proxy
            mLoginInfo.sipServerAddress = account
            mLoginInfo.deviceName = password
            mLoginInfo.registerRetryCount = transport.ordinal
            mLoginInfo.loginRetryCount = sslVersion.ordinal
            mSipEngine.registerServer(
                url,
                server,
                proxy,
                account,
                password,
                transport,
                sslVersion
            )
            // The timer acts only if initServerState is still INIT_ING when it fires, so an
            // outcome already set by onSharingUpdate is left alone.
            startRegisterTimeout()
        }
    }

    // Marks the registration as failed if no result has arrived within 10 seconds.
    private fun startRegisterTimeout() {
        Logger.debug(TAG, "startRegisterTimeout")
        registerTimeout?.dispose()
        // The timeout result is observed on serviceThread, where the state check and updates below
        // run.
        registerTimeout = Observable.timer(10, TimeUnit.SECONDS)
            .observeOn(Schedulers.from(serviceThread))
            .subscribe({
                Logger.debug(TAG, "startRegisterTimeout timeout sipServerState: ${mLoginInfo.initServerState}")
                if (mLoginInfo.initServerState == InitState.INIT_ING) {
                    // authPassword holds the failure text for the attempt: the timeout string
                    // here, or the engine's message in onSharingUpdate.
                    mLoginInfo.authPassword = mContext.getString(R.string.text_request_timeout)
                    mLoginInfo.setInitServerState(InitState.UN_INIT)
                    mLoginInfo.setNetworkState(ProcessResult.FAIL)
                }
            }, {
                Logger.error("startRegisterTimeout sip register $it")
            })
    }

    fun configurePorts(
        isIpv4: Boolean,
        isIpV6: Boolean,
        udpPort: Int,
        tcpPort: Int,
        tlsPort: Int,
        dtlsPort: Int
    ) {
        // startServices calls this once with fixed ports, before any registration is requested.
        mSipEngine.initEngine(isIpv4, isIpV6, udpPort, tcpPort, tlsPort, dtlsPort)
    }

    override fun onSharingError(code: Int) {
        // Only logs the code; no login or network state changes here.
        Logger.debug(TAG, "onInitCompleted code: $code")
    }

    override fun onSharingUpdate(registered: Boolean, code: Int, msg: String) {
        Logger.debug(TAG, "onRegisterState registered: $registered code: $code msg: $msg")
        // Disposing first keeps a pending timeout from overwriting the outcome set below.
        registerTimeout?.dispose()
        if (registered) {
            // The values staged by connect become the saved configuration only on success. On
            // failure the previously saved settings stay, and the login and network paths keep
            // replaying them.
            mTempPersistent.sipUrl = mLoginInfo.portalPassword
            mTempPersistent.sipServer = mLoginInfo.registrarServer
            mTempPersistent.sipProxy = mLoginInfo.proxyServer
            mTempPersistent.sipAccount = mLoginInfo.sipServerAddress
            mTempPersistent.sipPassword = mLoginInfo.deviceName
            // Transport and TLS version are stored as enum ordinals, and SipEnumConverter turns
            // them back into enums when they are read.
            mTempPersistent.sipTransport = mLoginInfo.registerRetryCount
            mTempPersistent.sipSslversion = mLoginInfo.loginRetryCount
            mLoginInfo.setNetworkState(ProcessResult.SUCCESS)
            mLoginInfo.setInitServerState(InitState.INIT)
        } else {
            mLoginInfo.setNetworkState(ProcessResult.FAIL)
            mLoginInfo.authPassword = msg
            mLoginInfo.setInitServerState(InitState.UN_INIT)
        }
    }

    override fun setUserAgent(license: String) {
        runOnService {
            val timestamp = mTempPersistent.activeTimestamp
            // With both an empty license and no stored timestamp, the device is marked UnActivate
            // without calling the engine.
            if (license.isEmpty() && timestamp.isEmpty()) {
                mLoginInfo.setActivateState(Engine.ActivateState.UnActivate)
            } else {
                val state = mSipEngine.activate(
                    license,
                    "YOUR_ACTIVATION_KEY",
                    mHALInfo.deviceSn,
                    timestamp.toLong()
                )
                // The license is saved only when activation returns a state other than UnActivate,
                // but the returned state is published either way.
                if (state != Engine.ActivateState.UnActivate) {
                    mTempPersistent.activeLicense = license
                }
                mLoginInfo.setActivateState(state)
            }
        }
    }

    override fun onSharingState(code: Int) {
        // Only the permission error code is handled. A user still in JOINING_MEETING is reset to
        // IDLE with errorCode -1 and the no-permission message. Other states are untouched, and if
        // the registry or component is null, nothing happens.
        if (code == ErrorCode.ecPermission.Val()) {
            Logger.debug("onError $code, reset user state")
            if (AppHolder.injectorRegistry?.parentComponent?.getUserState()?.state == MeetingState.JOINING_MEETING) {
                AppHolder.injectorRegistry?.parentComponent?.setUserState(UserStateInfo(MeetingState.IDLE, errorCode = -1, errorMsg = mContext.getString(R.string.text_no_permission)))
            }
        }
    }
}
