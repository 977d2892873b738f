/*
 * Runs login, auth-code sending and password updates as tasks on the executor inherited from
 * TaskExecutor, so the ConferenceCallback methods return right after submitting. Each request
 * becomes a Callable that calls one Authenticator method and passes it a nested ApiResultCallback.
 * When that callback fires, it logs the result and hands the caller's lambda to dispatchResult,
 * which queues a ResultDispatchTask on the same executor. The caller's lambda therefore runs as
 * its own task, never inside handleResult. onSimpleResult only queues the authenticator setup and
 * has no callback.
 */
package com.fenranor.panther.auth

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.api.ApiResultCallback
import com.fenranor.api.Authenticator
import com.fenranor.panther.executor.TaskExecutor
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService

class AuthEngine(context: Context, executorService: ScheduledExecutorService?, workerExecutorService: ScheduledExecutorService?) :
    TaskExecutor(executorService, workerExecutorService), ConferenceCallback {

    /**
     * Shared by every task below; the initCMCC call from onSimpleResult and all request tasks go
     * through this one instance.
     */
    private val authenticator = Authenticator()

    /**
     * appKey is deliberately left out of the log. initCMCC runs on the executor, so this returns
     * before setup has finished.
     */
    override fun onSimpleResult(apiServer: String, appId: String, appKey: String) {
        Logger.info(TAG, "initCMCC apiServer: $apiServer appId: $appId ")
        submitCallable {
            authenticator.initCMCC(apiServer, appId, appKey)
        }
    }

    override fun onRequest(
        account: String,
        password: String,
        callback: (code: Int, message: String, data: String) -> Unit
    ) {
        Logger.info(TAG, "auth account: $account")
        // Even at debug level the password is masked and only the account is written.
        Logger.debug(TAG, "auth account: $account password: ***")
        submitCallable(LoginTask(account, password, callback))
    }

    override fun onResultWithCallback(
        token: String,
        mobile: String,
        validateType: String,
        callback: (code: Int, message: String, data: String) -> Unit
    ) {
        Logger.info(TAG, "sendAuthCode mobile: $mobile, validateType: $validateType")
        submitCallable(SendAuthCodeTask(token, mobile, validateType, callback))
    }

    /**
     * Overload told apart from the auth-code one by its extra newPwd parameter; the auth code is
     * masked in both log lines.
     */
    override fun onResultWithCallback(
        token: String,
        username: String,
        authCode: String,
        newPwd: String,
        callback: (Int, String, String) -> Unit
    ) {
        Logger.info(TAG, "updatePassword username: $username, authCode: ***")
        Logger.debug(TAG, "updatePassword username: $username, authCode: ***, pwd:***")
        submitCallable(UpdatePasswordTask(token, username, authCode, newPwd, callback))
    }

    /**
     * Queues the result as a new task instead of calling the lambda directly, so the caller's code
     * never runs inside the Authenticator's handleResult call.
     */
    private fun dispatchResult(
        callBack: (code: Int, message: String, data: String) -> Unit,
        code: Int,
        msg: String,
        data: String,
    ) {
        submitCallable(ResultDispatchTask(callBack, code, msg, data))
    }

    private inner class LoginTask(
        private val account: String,
        private val password: String,
        private val callback: (code: Int, message: String, data: String) -> Unit,
    ) : Callable<Int> {
        /**
         * Returns whatever Int authenticator.auth returns; the login outcome itself reaches the
         * caller only through LoginResultCallback.
         */
        override fun call(): Int {
            return authenticator.auth(account, password, LoginResultCallback())
        }

        /**
         * Inner class so it can read the enclosing task's account and callback when the result
         * arrives.
         */
        private inner class LoginResultCallback : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                // Unlike the request log, the result is logged with msg and data exactly as
                // returned.
                Logger.debug(TAG, "auth result account: $account code: $code msg: $msg data: $data")
                dispatchResult(callback, code, msg, data)
            }
        }
    }

    private inner class SendAuthCodeTask(
        private val token: String,
        private val mobile: String,
        private val validateType: String,
        private val callback: (code: Int, message: String, data: String) -> Unit,
    ) : Callable<Int> {
        override fun call(): Int {
            return authenticator.sendAuthCode(token, mobile, validateType, SendAuthCodeResultCallback())
        }

        private inner class SendAuthCodeResultCallback : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.debug(
                    TAG,
                    "sendAuthCode result mobile: $mobile, validateType: $validateType, code: $code, msg: $msg, data: $data"
                )
                dispatchResult(callback, code, msg, data)
            }
        }
    }

    private inner class UpdatePasswordTask(
        private val token: String,
        private val username: String,
        private val authCode: String,
        private val newPwd: String,
        private val callback: (Int, String, String) -> Unit
    ) : Callable<Int> {
        override fun call(): Int {
            return authenticator.updatePassword(
                token, username, authCode, newPwd,
                UpdatePasswordResultCallback()
            )
        }

        private inner class UpdatePasswordResultCallback : ApiResultCallback {
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.debug(TAG, "updatePassword code: $code, msg: $msg, data: $data")
                dispatchResult(callback, code, msg, data)
            }
        }
    }

    /**
     * Not inner: it needs nothing from AuthEngine, only the captured lambda and the three result
     * values.
     */
    private class ResultDispatchTask(
        private val callBack: (code: Int, message: String, data: String) -> Unit,
        private val code: Int,
        private val msg: String,
        private val data: String
    ) : Callable<Unit> {
        override fun call() {
            callBack(code, msg, data)
        }
    }

    companion object {
        private const val TAG = "AuthEngine"
    }
}
