/*
 * Keeps the signed-in session alive by renewing its access token on a timer, and sends
 * verification-code and password-change requests through the conference callback, showing the
 * result as a toast. startServices starts the renewal chain and stopServices cancels its pending
 * timer. Each successful renewal stores the new auth info and schedules the next renewal from its
 * expiry time. A failed or unparsable renewal logs the user out.
 */
package com.fenranor.panther.service.user.auth

import android.content.Context
import com.google.gson.Gson
import com.maxhub.logger.Logger
import com.fenranor.api.dto.UserCMCC
import com.fenranor.panther.R
import com.fenranor.panther.auth.ConferenceCallback
import com.fenranor.panther.module.meetingstate.ExtendStatus
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.RxService
import com.fenranor.panther.service.app.login.LoginCallback
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.util.AnalyticsHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AuthService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mContext: Context,
        private val mUserInfo: UserSessionState,
        private val mAuthEngine: ConferenceCallback,
        private val mLoginService: LoginCallback,
        private val mTempPersistent: PantherSettings
) : RxService(serviceThread, workerThread), AuthListener {

    override fun startServices() {
        extendToken()
    }

    override fun stopServices(exitCode: Int) {
        extendTokenDisposable?.dispose()
    }

    override fun authenticate(mobile: String, validateType: String) {
        mAuthEngine.onResultWithCallback(mUserInfo.getAuthInfo().accessToken, mobile, validateType) { code, msg, authResult ->
            if (code == 0 || code == 200) {
                ToastManager.showShort(mContext, msg)
            } else {
                ToastManager.showWithIcon(mContext, msg)
            }
        }
    }

    override fun login(mobile: String, authCode: String, newPwd: String) {
        mAuthEngine.onResultWithCallback(mUserInfo.getAuthInfo().accessToken, mobile, authCode, newPwd) { code, msg, authResult ->
            if (code == 0 || code == 200) {
                // "update password success" string resource
                ToastManager.showShort(mContext, mContext.getString(R.string.text_update_password_success))
                // A successful password change ends the session through the login service.
                mLoginService.logout()
            } else {
                ToastManager.showWithIcon(mContext, msg)
            }
        }
    }

    /**
     * Holds the single pending renewal timer; extendToken disposes any earlier one before
     * replacing it, so only one timer is active.
     */
    private var extendTokenDisposable: Disposable? = null

    private fun extendToken() {

        extendTokenDisposable?.dispose()

        // expiresTime is used as milliseconds: an expiresTime of 3,600,000 gives a renewal delay
        // of 3,240,000 ms.
        Logger.info("extendToken expiresTime = ${mUserInfo.getAuthInfo().expiresTime}")

        // Renew the token once 90% of its lifetime has passed
        extendTokenDisposable = Observable.timer((mUserInfo.getAuthInfo().expiresTime.toLong() * 0.9).toLong(), TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.from(serviceThread))
                .subscribe({
                    // Renewal signs in again with the stored account and password instead of using
                    // the current token.
                    val account = mTempPersistent.account
                    val password = mTempPersistent.password
                    // Stays EXTENDING until a result parses; a parse failure logs out, with no
                    // retry.
                    mUserInfo.setTokenState(ExtendStatus.EXTENDING)
                    mAuthEngine.onRequest(account, password) { code, msg, result ->
                        Logger.info(TAG, "loginIn account: $account code: $code, msg: $msg")
                        Logger.debug(TAG, "loginIn account: $account code: $code, data length: ${result.length}")
                        if (code == 0 || code == 200) {
                            try {
                                // The new auth info replaces the old one, so the next timer is
                                // based on the fresh expiresTime.
                                mUserInfo.setAuthInfo(Gson().fromJson<UserCMCC.AuthenticateResult>(result, UserCMCC.AuthenticateResult::class.java))
                                mUserInfo.setTokenState(ExtendStatus.EXTENDED)
                                // Re-arms the chain for the next renewal.
                                extendToken()
                            } catch (e: Exception) {
                                Logger.error("parse error for extendToken result")
                                AnalyticsHelper.recordCustomException(e)
                                mLoginService.logout()
                            }

                        } else {

                            // A non-success code ends the session.
                            mLoginService.logout()
                        }
                    }

                }, {
                    // Errors from the timer stream are only logged, and no new timer is scheduled.
                    Logger.error("extendToken $it")
                })
    }

    companion object {
        private const val TAG = "AuthService"

    }

}
