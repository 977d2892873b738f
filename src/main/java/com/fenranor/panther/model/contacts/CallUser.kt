/*
 * Immutable call participant data; @Keep stops code shrinking from removing or renaming it.
 */
package com.fenranor.panther.model.contacts

import androidx.annotation.Keep

@Keep
data class CallUser(
    val name: String?,
    val avatar: String?,
    val terminalNo: String? = "",
    val mobile: String? = "",
    val userId: String = "",
    val deviceId: String = "",
    val thirdPartyDeviceId: String = ""
)
