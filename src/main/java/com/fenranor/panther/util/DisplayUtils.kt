/*
 * Returns the current display size in pixels from the resources' display metrics.
 */
package com.fenranor.panther.util

import android.content.Context

object DisplayUtils {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
