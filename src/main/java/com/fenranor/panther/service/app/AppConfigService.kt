package com.fenranor.panther.service.app

import android.content.Context
import com.fenranor.panther.alert.text.AlertText
import com.fenranor.panther.media.MediaSettings
import com.fenranor.panther.module.color.VenueNameState
import com.fenranor.panther.service.BaseService
import com.fenranor.panther.service.persistent.PantherSettings
import java.util.concurrent.ScheduledExecutorService

/**
 * Loads the stored settings into the app's shared state when the app starts: the server the
 * sign-in, meeting and address-book engines use, the general options and the video settings.
 */
class AppConfigService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    context: Context,
    private val tempPersistent: PantherSettings,
    private val generalSettingInfo: VenueNameState,
    private val serverConfig: AlertText,
    private val mediaConfig: MediaSettings
) : BaseService(serviceThread, workerThread) {

    // Started before the services that read the server config.
    override fun getPriority() = 1000

    override fun startServices() {
        serverConfig.title = if (tempPersistent.isProduction) SERVER else TEST_SERVER
        serverConfig.message = APP_ID
        serverConfig.action = APP_KEY

        // The same pairs GeneralSettingPresenter writes.
        generalSettingInfo.setLoading(tempPersistent.autoReceiveCall)
        generalSettingInfo.setEnabled(tempPersistent.meetingControlQrcode)
        generalSettingInfo.setSelected(tempPersistent.notDisturb)
        generalSettingInfo.setHighlighted(tempPersistent.tlsEncryption)
        generalSettingInfo.setVisible(tempPersistent.srtrEncryption)

        mediaConfig.setEnabled(tempPersistent.mirrorConfig)
        mediaConfig.setFps(tempPersistent.fpsConfig)
        mediaConfig.setResolution(tempPersistent.resolutionConfig)
    }

    override fun stopServices(exitCode: Int) {
    }

    companion object {
        // The gateway is not named anywhere in the code; its stand-in answers on this machine.
        private const val SERVER = "https://localhost"
        private const val TEST_SERVER = "http://localhost"
        private const val APP_ID = "YOUR_APP_ID"
        private const val APP_KEY = "YOUR_APP_KEY"
    }
}
