/*
 * Fills a SIP setup view from stored settings, then keeps it in step with login state. When a view
 * attaches, the presenter first pushes persisted values to it through sipConfig. It then
 * subscribes, on the main thread, to init-state changes and to register info. registerSipServer
 * checks five text fields before handing them to the SIP controller. logout clears the stored
 * settings before telling the login service.
 */
package com.fenranor.panther.ui.home.sipinit

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.model.app.login.InitState
import com.fenranor.panther.model.app.login.LoginModel
import com.fenranor.panther.service.app.login.LoginCallback
import com.fenranor.panther.service.app.sip.SipController
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.util.SipEnumConverter
import com.tencent.bugly.nativecrashreport2.Engine
import io.reactivex.android.schedulers.AndroidSchedulers

internal class SipInitPresenter(private val mContext: Context,
        private val mSipService: SipController,
        private val mLoginInfo: LoginModel,
        private val mLoginService: LoginCallback,
        private val mTempPersistent: PantherSettings
):AbstractPresenter<SipInitView>(){

    override fun onViewAttached(view: SipInitView) {
        // Stored settings reach the view before the subscriptions start, so register info that
        // arrives later is shown after them.
        sipConfig(view)
        // skip(1): ignore the current state, react only to later changes
        subscribeTo(mLoginInfo.observeInitServerState.observeOn(AndroidSchedulers.mainThread()).skip(1)) {
            Logger.info("sipServerStateObservable state = $it")

            when(it) {
                InitState.INIT -> {
                    // Reaching INIT is the only state change that closes the view.
                    view.dismiss()
                }
                InitState.UN_INIT -> {
                    // The failure toast shows only when an auth password is held, so an UN_INIT
                    // change with an empty password passes silently.
                    if (mLoginInfo.authPassword.isNotEmpty()) {
                        ToastManager.showWithIcon(mContext, "注册SIP服务器失败")
                    }
                }
                else -> {}
            }

        }

        subscribeTo(mLoginInfo.observeRegisterInfo.observeOn(AndroidSchedulers.mainThread())) {
            Logger.info("register info = $it")
            // A field reaches the view only when it is non-empty, so blank values in a later
            // emission never clear what the view already shows.
            if (it.directoryNumber.isNotEmpty())
                view.showPassword(it.directoryNumber)
            if (it.registrarServer.isNotEmpty())
                view.showServer(it.registrarServer)
            if (it.proxyServer.isNotEmpty())
                view.showTransport(it.proxyServer)
            if (it.authUsername.isNotEmpty())
                view.showPort(it.authUsername)
            if (it.authPassword.isNotEmpty())
                view.showUser(it.authPassword)
        }
    }

    override fun onViewDetached(view: SipInitView) {
    }

    private fun sipConfig(view: SipInitView){
        val sipUrl = mTempPersistent.sipUrl
        val sipServer = mTempPersistent.sipServer
        val sipProxy = mTempPersistent.sipProxy
        val sipAccount = mTempPersistent.sipAccount
        val sipPassword = mTempPersistent.sipPassword
        // Stored transport and TLS values are turned into the library's enums here, and
        // onSipConfigured receives them in that form.
        val transportType = SipEnumConverter.toTransportType(mTempPersistent.sipTransport)
        val sslVersion = SipEnumConverter.toTlsVersion(mTempPersistent.sipSslversion)

        view.onSipConfigured(sipUrl
                ,sipServer
                ,sipProxy
                ,sipAccount
                ,sipPassword
                ,transportType
                ,sslVersion)
    }

    fun registerSipServer(url: String
                          , server: String
                          , proxy: String
                          , account: String
                          , password: String
                          , transport: Engine.TransportType
                          , sslVersion: Engine.TLSVersion) {
        // Any one empty field among the five shows a toast and returns without connecting;
        // transport and sslVersion are not checked.
        if (url.isEmpty() || server.isEmpty() || proxy.isEmpty() || account.isEmpty() || password.isEmpty()) {
            ToastManager.showWithIcon(mContext, "注册信息信息不完整")
            return
        }
        mSipService.connect(url, server, proxy, account, password,
                transport, sslVersion)
        Logger.info("registerSipServer transport: ${transport.name} sslVersion: ${sslVersion.name}")
    }

    fun logout() {
        // Settings are reset before the login service logs out, so stored SIP values are already
        // back to defaults by then.
        mTempPersistent.resetDefaults()
        mLoginService.logout()
    }

}
