/*
 * Drives the auth-code countdown and the password-reset request for a ChangePasswordView.
 * startCountdown asks mAuthService to authenticate the mobile number, then starts a one-second
 * interval on the main thread. Each tick lowers countdownSeconds and pushes formatted text to the
 * view, and the timer finishes at zero. disposables holds the running timer, and detachView
 * disposes it.
 */
package com.fenranor.panther.ui.widgets.changepassword

import android.content.Context

import com.fenranor.panther.R
import com.fenranor.panther.service.user.auth.AuthListener
import com.fenranor.panther.ui.AbstractPresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class ChangePasswordPresenter(
    private val mContext: Context,
    private val mAuthService: AuthListener
) : AbstractPresenter<ChangePasswordView>() {
    private var view: ChangePasswordView? = null
    /**
     * Replaced on each startCountdown, so at most one interval is active.
     */
    private var disposables: CompositeDisposable? = null
    private var countdownSeconds = 60


    override fun attachView(view: ChangePasswordView) {
        this.view = view
    }

    override fun detachView(view: ChangePasswordView) {
        disposables?.dispose()
    }

    fun startCountdown(mobile: String){
        mAuthService.authenticate(mobile,"mobile")
        // Without this step, a second tap would leave two timers lowering the same counter, two
        // seconds per second.
        disposables?.dispose()
        disposables = CompositeDisposable()
        countdownSeconds = 60
        view?.showCountdown(mContext.getString(R.string.tip_get_auth_code_format,countdownSeconds.toInt()))
        view?.onCountdownStarted()
        // Trace: the label shows 60 at once, the first tick makes 59, and the sixtieth tick
        // reaches 0, which calls onCountdownFinished.
        disposables?.add(Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers
            .mainThread()).subscribe {
            countdownSeconds--
            if (countdownSeconds > 0) {
                view?.showCountdown(mContext.getString(R.string.tip_get_auth_code_format,countdownSeconds.toInt()))
            } else {
                view?.onCountdownFinished()
                // Stops the interval after it finishes; the next startCountdown builds a new
                // CompositeDisposable.
                disposables?.dispose()
            }
        })
    }

    fun resetPassword(mobile: String,authCode: String,newPwd: String){
        mAuthService.login(mobile,authCode,newPwd)
    }


}
