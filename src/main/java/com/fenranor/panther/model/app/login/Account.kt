/*
 * Wraps a mutable ArrayList of RegisterInfo records in one accounts field.
 */
package com.fenranor.panther.model.app.login

import androidx.annotation.Keep

@Keep
data class Account(
    val accounts: ArrayList<RegisterInfo>
)
