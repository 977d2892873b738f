/*
 * A single-method callback, writable as a lambda, with no arguments or result.
 */
package com.fenranor.panther.ui.widgets

fun interface OnCloseClickListener {
    fun onClose()
}
