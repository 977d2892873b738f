/*
 * Reports whether the app may draw overlays, via Settings.canDrawOverlays.
 */
package com.fenranor.panther.util

import android.content.Context
import android.provider.Settings

object OverlayUtil {

    fun canDrawOverlays(context: Context):Boolean {
        return Settings.canDrawOverlays(context)
    }
}
