/*
 * Each public open builds a standard intent and hands it to one private helper. The helper checks
 * that an installed activity resolves the intent before starting it in a new task. The
 * network-or-vendor request routes to the same wireless settings screen as the plain network one.
 */
package com.fenranor.panther.util

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.maxhub.logger.Logger

/**
 * Opens the panel's other screens (system settings, casting, notes, files, updates) by their
 * standard intents; each open reports whether an activity took it.
 */
object AppLauncher {

    fun openNetworkSettings(context: Context): Boolean = open(context, Intent(Settings.ACTION_WIRELESS_SETTINGS))

    fun openWifiSettings(context: Context): Boolean = open(context, Intent(Settings.ACTION_WIFI_SETTINGS))

    fun openNetworkOrVendorSettings(context: Context): Boolean = openNetworkSettings(context)

    fun openSystemSettings(context: Context): Boolean = open(context, Intent(Settings.ACTION_SETTINGS))

    fun openSystemUpgrade(context: Context): Boolean = open(context, Intent("android.settings.SYSTEM_UPDATE_SETTINGS"))

    fun openScreenShareApp(context: Context): Boolean = open(context, Intent(Settings.ACTION_CAST_SETTINGS))

    fun openWhiteboard(context: Context): Boolean = open(context, Intent(Intent.ACTION_CREATE_NOTE))

    fun openPresentation(context: Context): Boolean =
        open(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_FILES))

    private fun open(context: Context, intent: Intent): Boolean {
        // Resolving first avoids the ActivityNotFoundException that startActivity would throw;
        // false tells the caller nothing handled the intent.
        if (intent.resolveActivity(context.packageManager) == null) {
            Logger.info("AppLauncher", "no activity for ${intent.action}")
            return false
        }
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an activity, such as the
        // application context.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return true
    }
}
