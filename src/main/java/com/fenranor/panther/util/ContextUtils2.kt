/*
 * Reads dimension resources as whole pixels or as exact floats, with a Context extension and a
 * shorter alias for the same object.
 */
package com.fenranor.panther.util

import android.content.Context

object ContextUtils2 {

    fun getDimenPx(context: Context, id: Int): Int {
        return context.resources.getDimensionPixelSize(id)
    }

    fun getDimenFloat(context: Context, id: Int): Float {
        return context.resources.getDimension(id)
    }
}

typealias ContextUtils = ContextUtils2

fun Context.getDimenPx(id: Int): Int = ContextUtils2.getDimenPx(this, id)
