/*
 * On attach, builds an encrypted activation URL, renders it as a QR code off the main thread and
 * starts reacting to activation-state changes from LoginModel. generateActiveUrl stores the issue
 * time in PantherSettings, puts it into JSON with the device serial, encrypts that with
 * AesEncryptor and hands the result to ResourcePaths.buildActivationUrl. The bitmap reaches the
 * view through showQrCode on the main thread. submitLicense checks the code length and passes the
 * uppercased code to SipController.setUserAgent.
 */
package com.fenranor.panther.ui.main.activation

import android.content.Context
import android.graphics.Bitmap
import com.google.gson.Gson
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.model.app.login.ActiveInfo
import com.fenranor.panther.model.app.login.LoginModel
import com.fenranor.panther.model.app.mda.HALInfo
import com.fenranor.panther.service.app.sip.SipController
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.util.QrCodeUtil
import com.fenranor.panther.util.ContextUtils2
import com.fenranor.panther.util.ResourcePaths
import com.fenranor.panther.util.crypto.AesEncryptor
import com.tencent.bugly.nativecrashreport2.Engine
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ActivationPresenter(private val context: Context, private val sipService: SipController, private val loginInfo: LoginModel, private val halInfo: HALInfo, private val tempPersistent: PantherSettings) : AbstractPresenter<ActivationView>() {

    private var view: ActivationView? = null
    private var qrDisposable: Disposable? = null

    override fun attachView(view: ActivationView) {
        this.view = view

        val activeUrl = generateActiveUrl()
        Logger.debug("active url: $activeUrl")
        initActiveQrCode(activeUrl)

        // skip(1) drops the first emitted state, so only later values show a toast, and delivery
        // moves to the main thread because toasts touch the UI.
        val obs = loginInfo.observeActivateState.observeOn(AndroidSchedulers.mainThread()).skip(1)
        subscribeTo(obs) {
            if (it == Engine.ActivateState.Activated) {
                ToastManager.showShort(context, "激活成功")
            } else if (it == Engine.ActivateState.UnActivate) {
                ToastManager.showWithIcon(
                    context, context.getString(
                        R.string.tip_activate_code_error
                    )
                )
            }

        }
    }

    override fun detachView(view: ActivationView) {

    }

    fun submitLicense(license: String) {
        // Shorter codes get an error toast and are not sent, and the fragment caps input at 16, so
        // only exactly 16 characters reach setUserAgent from that screen.
        if (license.length < 16) {
            ToastManager.showWithIcon(context, "请输入16位激活码")
            return
        }
        sipService.setUserAgent(license.uppercase())
    }

    private fun generateActiveUrl(): String {
        // Seconds since the epoch as text, so 1700000000123 ms becomes "1700000000".
        val iatDate = (System.currentTimeMillis() / 1000).toString()
        val acInfo = ActiveInfo(halInfo.deviceSn, iatDate)
        tempPersistent.activeTimestamp = acInfo.iatDate
        val infoJson = Gson().toJson(acInfo)
        Logger.debug("activeInfoJson = $infoJson")
        val activeInfo = AesEncryptor
            .encrypt(infoJson, "YOUR_AES_KEY_16B")
        val activeUrl = ResourcePaths.buildActivationUrl(
            activeInfo.orEmpty(),
            tempPersistent.isProduction
        )
        return activeUrl
    }

    private fun initActiveQrCode(activeUrl: String) {
        Logger.info("initActiveQrcode = " + activeUrl)
        // Any earlier QR subscription is disposed first, so a repeated attach does not leave two
        // renders delivering to the view.
        qrDisposable?.dispose()
        qrDisposable = Observable.create<Bitmap> {
            val bitmap = QrCodeUtil
                .createQrcode(
                    activeUrl,
                    ContextUtils2.getDimenPx(context, R.dimen.activation_qrcode),
                    ContextUtils2.getDimenPx(context, R.dimen.activation_qrcode)
                )

            // A null bitmap completes the stream without emitting, so showQrCode is not called.
            if (bitmap == null) {
                Logger.debugWithTag("ActivationPresenter", "bitmap is null")
            } else {
                it.onNext(bitmap)
            }
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t -> view?.showQrCode(t) },
                { e ->
                    Logger.error("ActivationPresenter", e.toString())
                })
    }
}
