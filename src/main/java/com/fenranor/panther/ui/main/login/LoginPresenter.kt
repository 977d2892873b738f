/*
 * Drives the login screen. On attach it shows the saved account and password, then overwrites them
 * with values from each register-info emission. Login requests go to LoginCallback, and log export
 * goes to ExportLogService.
 */
package com.fenranor.panther.ui.main.login

import android.app.Activity
import android.content.Context
import com.fenranor.panther.model.app.login.LoginModel
import com.fenranor.panther.service.app.login.LoginCallback
import com.fenranor.panther.service.app.udisk.ExportLogService
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.ui.AbstractPresenter
import com.maxhub.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import javax.inject.Provider

class LoginPresenter(mContext: Context,
                     mLoginService: LoginCallback,
                     mLoginInfo: LoginModel,
                     mTempPersistent: PantherSettings,
                     mExportLogServiceImp: ExportLogService,
                     mActivityContext: Provider<WeakReference<Activity>>) : AbstractPresenter<LoginView>() {

    private val loginService = mLoginService
    private val loginInfo = mLoginInfo
    private val tempPersistent = mTempPersistent
    private val exportLogService = mExportLogServiceImp
    /**
     * Fills the fields from stored account/password first. Register info arriving later
     * overwrites them.
     */
    override fun attachView(view: LoginView) {
        val account = tempPersistent.account
        val password = tempPersistent.password
        view.showCredentials(account, password)
        // observeOn moves each emission onto the Android main thread so the view calls touch
        // widgets safely from the UI thread.
        subscribeTo(loginInfo.observeRegisterInfo.observeOn(AndroidSchedulers.mainThread())
        ) {
            Logger.info("register info directoryNumber = " + it.directoryNumber)
            var number = it.directoryNumber
            // Drops a leading "+86", so "+8612345" is shown as "12345". Other numbers pass through
            // unchanged.
            if (number.startsWith("+86")) {
                number = number.substring(3)
            }
            // An empty number or password leaves the field as it was instead of clearing the
            // stored value shown earlier.
            if (number.isNotEmpty()) {
                view.showAccount(number)
            }
            if (it.portalPassword.isNotEmpty()) {
                view.showPassword(it.portalPassword)
            }
        }
    }

    override fun detachView(view: LoginView) {
    }

    /**
     * Only the account is logged, not the password. The actual login is left entirely to
     * LoginCallback.
     */
    fun login(account: String, password: String) {
        Logger.debug("login account: $account ")
        loginService.login(account, password)
    }

    fun exportLog() {
        exportLogService.exportLog()
    }
}
