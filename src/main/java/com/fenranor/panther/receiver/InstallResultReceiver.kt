/*
 * Logs the action and install status of each broadcast it receives, reading the status from the
 * PackageInstaller extra.
 */
package com.fenranor.panther.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import com.maxhub.logger.Logger

class InstallResultReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {

        intent?.let {
            // A missing status extra reads as STATUS_FAILURE, so absent data is logged as a
            // failure.
            val status = it.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)
            val cmd = "action=${it.action} ,status=$status"
            Logger.log(cmd)
        }

    }

}
