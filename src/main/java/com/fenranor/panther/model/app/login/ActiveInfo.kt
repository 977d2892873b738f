/*
 * Carries identifier and iatDate; deviceName and mac default to empty strings.
 */
package com.fenranor.panther.model.app.login

import androidx.annotation.Keep

@Keep
data class ActiveInfo(var identifier: String, var iatDate: String, var deviceName: String = "", var mac: String = "")
