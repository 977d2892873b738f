/*
 * Logs the user in and out, and re-logs in automatically from saved credentials. On start it hands
 * the server-config texts to authEngine on the service thread and begins polling the network for
 * auto-login. login checks connectivity, marks the state LOGIN_ING and sends the credentials to
 * authEngine. Its callback either records an error message or parses the JSON result, saves the
 * credentials, starts user services with a new injector holder, and sets LOGIN. logout undoes
 * this: it removes that same holder, resets state and settings, unregisters SIP if the server was
 * initialised, and restarts MainActivity in a cleared task.
 */
package com.fenranor.panther.service.app.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.maxhub.logger.Logger
import com.fenranor.api.dto.UserCMCC
import com.fenranor.panther.MainApplication
import com.fenranor.panther.R
import com.fenranor.panther.alert.text.AlertText
import com.fenranor.panther.auth.ConferenceCallback
import com.fenranor.panther.dagger.injector.DispatchingInjectorHolder
import com.fenranor.panther.model.app.login.InitState
import com.fenranor.panther.model.app.login.LoginModel
import com.fenranor.panther.model.app.login.LoginState
import com.fenranor.panther.model.app.login.RegisterState
import com.fenranor.panther.module.meeting.NetworkMonitor
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.RxService
import com.fenranor.panther.service.ServiceLauncher
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.sip.callback.SipEngineWrapper
import com.fenranor.panther.ui.main.MainActivity
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.util.AnalyticsHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import javax.inject.Provider

class LoginService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    mContext: Context,
    mActivityProvider: Provider<WeakReference<Activity>>,
    mLoginInfo: LoginModel,
    mAuthEngine: ConferenceCallback,
    mTempPersistent: PantherSettings,
    mServerConfig: AlertText,
    mSipEngine: SipEngineWrapper,
    mNetInfo: NetworkMonitor
) : RxService(serviceThread, workerThread), LoginCallback {


    private val context = mContext
    private val activityProvider = mActivityProvider
    private val loginInfo = mLoginInfo
    private val authEngine = mAuthEngine
    private val tempPersistent = mTempPersistent
    private val serverConfig = mServerConfig
    private val sipEngine = mSipEngine
    private val netInfo = mNetInfo
    /**
     * Set by checkAutoLogin; it is disposed either once auto-login fires or in stopServices.
     */
    private var autoLoginTimer: Disposable? = null
    /**
     * Created inside the startUser callback during login and removed from the application injector
     * in logout, so both methods must see the same instance.
     */
    private var daggerComponent: DispatchingInjectorHolder? = null
    override fun startServices() {
        runOnService {
            authEngine.onSimpleResult(
                serverConfig.title,
                serverConfig.message,
                serverConfig.action
            )
        }
        // Polling starts right away; its first tick has zero delay.
        checkAutoLogin()
    }

    override fun stopServices(exitCode: Int) {
        autoLoginTimer?.dispose()
    }

    override fun login(account: String, password: String) {
        Logger.d(TAG, "loginIn account: $account")
        // The network check runs on the calling thread before any state change, so being offline
        // only shows a toast and leaves the login state untouched.
        if (!netInfo.isNetworkAvailable()) {
            val alertText = context.getString(R.string.text_net_error)
            ToastManager.showWithIcon(context, alertText)
            return
        }
        runOnService {
            // authUsername is cleared here because the callback reuses it to carry the failure
            // message.
            loginInfo.authUsername = ""
            loginInfo.setLoginState(LoginState.LOGIN_ING)
            authEngine.onRequest(account, password) { code: Int, msg: String, data: String ->
                Logger.i(TAG, "loginIn account: $account code: $code, msg: $msg")
                Logger.d(TAG, "loginIn account: $account code: $code, data: $data")
                // Both 0 and 200 count as success; for example, code 401 sets UN_LOGIN and stores
                // msg in authUsername.
                if (code != 0 && code != 200) {
                    loginInfo.setLoginState(LoginState.UN_LOGIN)
                    loginInfo.authUsername = msg
                } else {
                    // The catch covers JSON parsing, the construction of UserSessionState and
                    // startUser, and each failure ends in UN_LOGIN with a parse-error message.
                    try {
                        val gson = Gson()
                        val authInfo =
                            gson.fromJson<UserCMCC.AuthenticateResult>(
                                data,
                                UserCMCC.AuthenticateResult::class.java
                            )
                        // These saved values are what autoLogin reads on a later start.
                        tempPersistent.account = account
                        tempPersistent.password = password
                        val userInfo = UserSessionState(authInfo)
                        // The callback injects the new holder and registers it with the
                        // application's injector. context must be a MainApplication, or the cast
                        // throws and the catch below handles it.
                        ServiceLauncher.startUser(userInfo) {
                            daggerComponent = DispatchingInjectorHolder();
                            it.inject(daggerComponent!!)
                            (context as MainApplication).injector.addInjector(daggerComponent!!)
                        }
                        loginInfo.setLoginState(LoginState.LOGIN)
                    } catch (e: Exception) {
                        Logger.e("parse error for $data")
                        AnalyticsHelper.recordCustomException(e)
                        loginInfo.setLoginState(LoginState.UN_LOGIN)
                        loginInfo.authUsername = context.getString(R.string.text_parse_data_error)
                    }
                }
            }
        }
    }

    override fun logout() {
        Logger.i("logout")
        // Removes the holder that was registered during login, if one exists.
        ServiceLauncher.stopUser(0) {
            daggerComponent?.let {
                (context as MainApplication).injector.removeInjector(it)
            }
            daggerComponent = null
        }
        loginInfo.resetRegisterInfo()
        tempPersistent.resetDefaults()
        // SIP is unregistered only when the server reached INIT; the state is then forced to
        // UN_INIT either way.
        if (loginInfo.initServerState == InitState.INIT) {
            sipEngine.unregisterServer()
        }
        loginInfo.setInitServerState(InitState.UN_INIT)
        loginInfo.setLoginState(LoginState.UN_LOGIN)

        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so MainActivity becomes
        // the only screen.
        openActivity(MainActivity::class.java)

    }

    override fun showMessage(code: String) {
        Logger.i("register code:$code")
        runOnBackground {
            // The code is stored as the directory number, and registration is marked as in
            // progress on the background thread.
            loginInfo.directoryNumber = code
            loginInfo.setRegisterState(RegisterState.REGISTER_ING)
        }
    }


    // Polls the network every 3 seconds (20 times at most) and logs in once it is available
    private fun checkAutoLogin() {
        // intervalRange(0, 20, 0, 3, SECONDS) emits 20 ticks, the first at once and then every 3
        // s, so the last check comes 57 s after start.
        autoLoginTimer =
            Observable.intervalRange(0, 20, 0, 3, TimeUnit.SECONDS).subscribe {
                Logger.i(TAG, "checkAutoLogin network available: ${netInfo.isNetworkAvailable()}")
                if (netInfo.isNetworkAvailable()) {
                    autoLogin()
                    // Disposing here stops the remaining ticks after the first tick that finds the
                    // network available.
                    autoLoginTimer?.dispose()
                }
            }
    }

    private fun autoLogin() {
        val account = tempPersistent.account
        val password = tempPersistent.password
        Logger.i("autoLogin state = ${loginInfo.loginState}")
        // Auto-login needs both saved values to be non-empty and the state to be UN_LOGIN, so it
        // does not start a second login while one is already in progress.
        if (account.isNotEmpty() && password.isNotEmpty() && loginInfo.loginState == LoginState.UN_LOGIN) {
            login(account, password)
        }
    }


    private fun openActivity(activityClazz: Class<out Activity?>) {
        runOnWorker {
            // The Activity is held by a weak reference and may already be gone, in which case the
            // start is skipped with an error log.
            val currentActivity = activityProvider.get().get()
            if (currentActivity != null) {
                val intent = Intent(currentActivity, activityClazz)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                currentActivity.startActivity(intent)
                Logger.d("Start activity " + activityClazz.simpleName + " from " + currentActivity)
            } else Logger.e("activity is null, ignore activity start")
        }
    }


    companion object {
        private const val TAG = "LoginService"
    }

}
