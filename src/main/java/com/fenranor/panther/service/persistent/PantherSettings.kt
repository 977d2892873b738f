/*
 * Stores the app's account, SIP, app-option and activation values in a private SharedPreferences
 * file. Each value is a property whose get and set go straight to that file through a delegate
 * from Preferences. The constructor points Preferences at the file before the delegates are
 * created. resetDefaults clears the credentials and SIP fields.
 */
package com.fenranor.panther.service.persistent

import android.content.Context

class PantherSettings(
    mContext: Context
) {
    private val context = mContext

    /**
     * This block must stay above the property declarations. Kotlin runs init blocks and property
     * initializers in source order, and Preferences.preference reads the shared handle, which
     * throws IllegalStateException until initialize has run.
     */
    init {
        Preferences.initialize(context, "PANTHER.TEMP.PERSISTENT")
    }

    //账户信息
    var account: String by Preferences.preference("KEY_ACCOUNT", "")
    var password: String by Preferences.preference("KEY_PASSWORD", "")

    //sip信息
    var sipUrl: String by Preferences.preference("KEY_SIP_URL", "")
    var sipServer: String by Preferences.preference("KEY_SIP_SERVER", "")
    var sipProxy: String by Preferences.preference("KEY_SIP_PROXY", "")
    var sipAccount: String by Preferences.preference("KEY_SIP_ACCOUNT", "")
    var sipPassword: String by Preferences.preference("KEY_SIP_PASSWORD", "")
    var sipTransport: Int by Preferences.preference("KEY_SIP_TRANSPORT", 1)
    var sipSslversion: Int by Preferences.preference("KEY_SIP_SSLVERSION", 0)

    //app设置相关
    var autoReceiveCall: Boolean by Preferences.preference("KEY_AUTO_RECEIVE_CALL", false)
    var meetingControlQrcode: Boolean by Preferences.preference("KEY_MEETING_CONTROL_QRCODE", true)
    var notDisturb: Boolean by Preferences.preference("KEY_NOT_DISTURB", false)
    var tlsEncryption: Boolean by Preferences.preference("KEY_TLS_ENCRYPTION", false)
    var srtrEncryption: Boolean by Preferences.preference("KEY_SRTR_ENCRYPTION", false)
    var isProduction: Boolean by Preferences.preference("KEY_IS_PRODUCTION", true)
    var fpsConfig: String by Preferences.preference("KEY_FPS_CONFIG", "30fps")
    var mirrorConfig: Boolean by Preferences.preference("KEY_MIRROR_CONFIG", true)
    var resolutionConfig: String by Preferences.preference("KEY_RESOLUTION_CONFIG", "1920*1080")

    //激活相关
    var activeLicense: String by Preferences.preference("KEY_ACTIVE_LICENSE", "")
    var deviceSn: String by Preferences.preference("KEY_DEVICE_SN", "")
    var activeTimestamp: String by Preferences.preference("KEY_ACTIVE_TIMESTAMP", "")


    /**
     * Restores the SIP fields to the same defaults their declarations use and clears password.
     * account, the app options and the activation values keep their stored values. Each assignment
     * is a separate write.
     */
    fun resetDefaults() {
        password = ""
        sipUrl = ""
        sipServer = ""
        sipProxy = ""
        sipAccount = ""
        sipPassword = ""
        sipTransport = 1
        sipSslversion = 0
    }


    companion object {
    }
}
