/*
 * Holds one SIP line's credentials, number and servers plus a portal password, each bound to a
 * dotted parameter-path JSON key.
 */
package com.fenranor.panther.model.app.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to an empty string, so a no-argument constructor exists and keys
 * missing from the JSON leave that field empty.
 */
@Keep
data class RegisterInfo(
    @SerializedName("Device.Services.VoiceService.1.VoiceProfile.1.Line.1.SIP.AuthUserName")
    var authUsername: String = "",
    @SerializedName("Device.Services.VoiceService.1.VoiceProfile.1.Line.1.SIP.AuthPassword")
    var authPassword: String = "",
    @SerializedName("Device.Services.VoiceService.1.VoiceProfile.1.Line.1.DirectoryNumber")
    var directoryNumber: String = "",
    @SerializedName("Device.X_CMCC_Enterprise.PortalPassword")
    var portalPassword: String = "",
    @SerializedName("Device.Services.VoiceService.1.VoiceProfile.1.SIP.RegistrarServer")
    var registrarServer: String = "",
    @SerializedName("Device.Services.VoiceService.1.VoiceProfile.1.SIP.ProxyServer")
    var proxyServer: String = "",
) {
    /**
     * Builds a new instance from the six current values; Strings are immutable, so later changes
     * to either object never affect the other.
     */
    fun copy(): RegisterInfo {
        return RegisterInfo(authUsername, authPassword, directoryNumber, portalPassword, registrarServer, proxyServer)
    }

    /**
     * directoryNumber, registrarServer and proxyServer print under the labels url, server and
     * proxy.
     */
    override fun toString(): String {
        return "authUsername = $authUsername. authPassword = $authPassword，" +
                "url = $directoryNumber, portalPassword = $portalPassword, server = $registrarServer, proxy = $proxyServer"
    }
}
