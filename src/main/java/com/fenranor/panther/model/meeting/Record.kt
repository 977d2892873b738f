/*
 * Immutable value holding an id, code, name and integer type, with @Keep keeping it through code
 * shrinking.
 */
package com.fenranor.panther.model.meeting

import androidx.annotation.Keep

@Keep
data class Record(
    val id: String,
    val code: String,
    val name: String,
    val type: Int
) {
}
