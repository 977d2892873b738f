/*
 * Drives the reset flow for FindPasswordView: it requests a code through mAuthEngine, runs a
 * 60-second countdown on the view, and submits the new password. The countdown is an RxJava
 * interval observed on the main thread and held in disposables, which is disposed at zero or on
 * detach. Both requests report their result as a toast through showResult.
 */
package com.fenranor.panther.ui.main.findpassword

import android.content.Context

import com.fenranor.panther.R
import com.fenranor.panther.auth.ConferenceCallback
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.widgets.ToastManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

/**
 * mContext is kept as context for string lookups and toasts.
 */
class FindPasswordPresenter(mContext: Context, private val mAuthEngine: ConferenceCallback) : AbstractPresenter<FindPasswordView>() {


    /**
     * Seconds left on the countdown; it is reset to 60 on every code request.
     */
    private var countdown = 60
    private var view: FindPasswordView? = null
    /**
     * Null until the first code request and replaced on each one, because a disposed
     * CompositeDisposable disposes anything added to it later.
     */
    private var disposables: CompositeDisposable? = null
    private val context: Context


    init {
        context = mContext
    }

    override fun onViewAttached(view: FindPasswordView) {
        this.view = view
    }

    override fun onViewDetached(view: FindPasswordView) {
        // Stops a running countdown so that no further tick reaches the view.
        disposables?.dispose()
    }

    //开始验证码倒计时
    fun sendVerificationCode(phone: String) {
        // Not signed in: no token, the gateway texts the code to the account of this mobile.
        mAuthEngine.onResultWithCallback("", phone, "mobile") { code, msg, _ -> showResult(code, msg) }

        // Cancels any earlier countdown, so a second tap restarts the timer at 60 instead of
        // running two timers at once.
        disposables?.dispose()
        disposables = CompositeDisposable()
        countdown = 60

        // interval first emits after one second, so 60 is shown right away.
        val content = context.getString(R.string.countdown_message, countdown)
        view?.showMessage(content)
        view?.hideProgress()
        disposables?.add(Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The first tick gives 59 and the sixtieth gives 0, which restores the label
                    // and stops the timer.
                    countdown--
                    if (countdown <= 0) {
                        view?.showResetPage()
                        disposables?.dispose()
                    } else {
                        val content = context.getString(R.string.countdown_message, countdown)
                        view?.showMessage(content)
                    }
                })
    }

    fun resetPassword(mobile: String, authCode: String, newPassword: String) {
        mAuthEngine.onResultWithCallback("", mobile, authCode, newPassword) { code, msg, _ ->
            showResult(code, msg, context.getString(R.string.text_update_password_success))
        }
    }

    /** A success shows success (the gateway's message unless given), a refusal the gateway's message. */
    private fun showResult(code: Int, msg: String, success: String = msg) {
        // Both 0 and 200 count as success; any other code shows the gateway's message with an
        // icon.
        if (code == 0 || code == 200) {
            ToastManager.showShort(context, success)
        } else {
            ToastManager.showWithIcon(context, msg)
        }
    }

    companion object
}
