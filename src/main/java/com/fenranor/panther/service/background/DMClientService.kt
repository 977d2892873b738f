package com.fenranor.panther.service.background

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.fenranor.panther.model.app.login.RegisterInfo
import com.fenranor.panther.model.app.login.RegisterState
import com.fenranor.panther.ui.PresenterView
import com.google.gson.Gson
import com.maxhub.logger.Logger
import dagger.Lazy
import dagger.android.AndroidInjection

/**
 * Background service of the device-management client: the registration details and login results
 * the device manager sends it (as intent extras) go to the callback its presenter sets; its
 * messages go to the device manager's service.
 */
class DMClientService : Service(), DMClientView {

    @JvmField
    var viewProvider: Lazy<PresenterView<DMClientView>>? = null

    private var callback: DMClientCallback? = null

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        viewProvider?.get()?.attachView(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringExtra(EXTRA_REGISTER_INFO)?.let {
            callback?.onRegisterInfo(Gson().fromJson(it, RegisterInfo::class.java))
        }
        intent?.getStringExtra(EXTRA_REGISTER_STATE)?.let {
            callback?.onLoginResult(RegisterState.valueOf(it))
        }
        return START_STICKY
    }

    override fun onDestroy() {
        viewProvider?.get()?.detachView(this)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /** Sends the message (a registration code) to the device manager. */
    override fun showMessage(message: String) {
        Logger.info("DMClient: $message")
        startService(Intent().setClassName(DEVICE_MANAGER_PACKAGE, DEVICE_MANAGER_SERVICE).putExtra(EXTRA_MESSAGE, message))
    }

    override fun setCallback(callback: DMClientCallback) {
        this.callback = callback
    }

    companion object {
        /** JSON of the registration details, keyed as RegisterInfo's serialized names. */
        const val EXTRA_REGISTER_INFO = "registerInfo"

        /** The name of a RegisterState. */
        const val EXTRA_REGISTER_STATE = "registerState"

        /** The device manager, another app on the panel, and its service that takes a message. */
        const val DEVICE_MANAGER_PACKAGE = "com.fenranor.devicemanager"
        const val DEVICE_MANAGER_SERVICE = "com.fenranor.devicemanager.DeviceManagerService"
        const val EXTRA_MESSAGE = "message"
    }
}
