/*
 * Turns the login model's login, registration and activation streams, and the hardware info's
 * device-SN stream, into navigation and feedback on MainView. onViewAttached subscribes to all
 * four, each observed on the Android main thread so that toasts and view calls run on the UI
 * thread. Login success opens the main page, registration progress shows and hides the loading
 * dialog, and activation changes choose between the activation and login pages. The first
 * non-empty device SN passes the stored license to the SIP controller. onViewDetached does nothing
 * itself.
 */
package com.fenranor.panther.ui.main

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.model.app.login.LoginModel
import com.fenranor.panther.model.app.login.LoginState
import com.fenranor.panther.model.app.login.RegisterState
import com.fenranor.panther.model.app.mda.HALInfo
import com.fenranor.panther.service.app.sip.SipController
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.widgets.ToastManager
import com.tencent.bugly.nativecrashreport2.Engine
import io.reactivex.android.schedulers.AndroidSchedulers

class MainPresenter(
    private val mContext: Context,
    private val mLoginInfo: LoginModel,
    private val mTempPersistent: PantherSettings,
    private val mSipService: SipController,
    private val mHALInfo: HALInfo
) : AbstractPresenter<MainView>() {
    // The license is handed to the SIP service only once, on the first non-empty device SN
    private var awaitingLicense = true

    override fun onViewAttached(view: MainView) {
        // On UN_LOGIN the failure toast appears only when a username is set, so a state with an
        // empty username stays silent.
        subscribeTo(mLoginInfo.observeLoginState.observeOn(AndroidSchedulers.mainThread())) {
            Logger.info("loginState = $it")
            when (it) {
                LoginState.LOGIN -> {
                    ToastManager.showShort(mContext, "登录成功")
                    view.showMainPage()
                }
                LoginState.LOGIN_ING -> {
                    ToastManager.showShort(mContext, "正在登陆")
                }
                LoginState.UN_LOGIN -> {
                    if (mLoginInfo.authUsername.isNotEmpty())
                        ToastManager.showShort(mContext, "登录失败:${mLoginInfo.authUsername}")
                }
                else -> {}
            }
        }

        subscribeTo(
            mLoginInfo.observeRegisterState.observeOn(AndroidSchedulers.mainThread())
        ) { registerState ->
            Logger.info("registerState = $registerState")
            // REGISTER_ING opens the dialog, and both failure and success close it.
            when (registerState) {
                RegisterState.REGISTER_ING -> {
                    view.showMessage("正在注册中")
                }
                RegisterState.REGISTER_FAIL -> {
                    view.hideProgress()
                }
                RegisterState.REGISTER_SUCCESS -> {
                    view.hideProgress()
                }
                else -> {
                }
            }
        }

        // skip(1) ignores the first value this stream emits, so only later activation changes
        // drive navigation.
        subscribeTo(
            mLoginInfo.observeActivateState.observeOn(AndroidSchedulers.mainThread()).skip(1)
        ) {
            Logger.info("MainPresenter", "activateState = $it")
            if (it == Engine.ActivateState.UnActivate) {
                Logger.info(
                    "MainPresenter",
                    "check deviceSn = ${mHALInfo.deviceSn}, loginState = ${mLoginInfo.loginState}"
                )
                // On UnActivate the activation page appears only when a device SN is known and
                // nobody is logged in; otherwise the page stays unchanged.
                if (mHALInfo.deviceSn.isNotEmpty() && mLoginInfo.loginState == LoginState.UN_LOGIN)
                    view.showActivationPage()
            } else {
                view.showLoginPage()
            }

        }

        subscribeTo(
            mHALInfo.observeDeviceSn.observeOn(AndroidSchedulers.mainThread())
        ) { sn ->
            Logger.debug("MainPresenter", "observeDeviceSn sn = $sn")
            // The flag is cleared before use, so later SN emissions, even different ones, never
            // set the user agent again.
            if (sn.isNotEmpty() && awaitingLicense) {
                awaitingLicense = false
                val license = mTempPersistent.activeLicense
                mSipService.setUserAgent(license)
            }

        }
    }

    override fun onViewDetached(view: MainView) {

    }

}
