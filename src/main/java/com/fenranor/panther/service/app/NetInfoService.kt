/*
 * Watches connectivity and WiFi signal-strength broadcasts between start and stop, and on each one
 * re-reads the active network on serviceScheduler. Each read writes availability, access type and,
 * for WiFi, a signal level into NetworkMonitor. startServices registers the receiver and
 * stopServices removes it, so the two calls are meant to come in that order.
 */
package com.fenranor.panther.service.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.fenranor.panther.module.meeting.NetworkMonitor
import com.fenranor.panther.service.BaseService
import com.fenranor.panther.util.WifiSignalHelper
import io.reactivex.Scheduler
import java.util.concurrent.ScheduledExecutorService

/**
 * Keeps NetworkMonitor in step with the device: availability, access type and WiFi signal level,
 * read again on every connectivity or signal broadcast.
 */
@Suppress("DEPRECATION")
class NetInfoService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val serviceScheduler: Scheduler,
    private val context: Context,
    private val info: NetworkMonitor
) : BaseService(serviceThread, workerThread) {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The intent's contents are ignored, since update reads the current state itself, and
            // the work is handed to serviceScheduler rather than done in the broadcast callback.
            serviceScheduler.scheduleDirect { update() }
        }
    }

    override fun startServices() {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION)
        context.registerReceiver(receiver, filter)
        // The first read is done here, so the monitor is filled even if no broadcast arrives until
        // the network changes.
        serviceScheduler.scheduleDirect { update() }
    }

    override fun stopServices(exitCode: Int) {
        context.unregisterReceiver(receiver)
    }

    private fun update() {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetworkInfo
        // A network that is present but not connected counts as NONE, a connected Ethernet network
        // as WIRED, and any other connected type, such as a cellular one, falls through to MOBILE.
        val type = when {
            network == null || !network.isConnected -> NetworkMonitor.NetAccessType.NONE
            network.type == ConnectivityManager.TYPE_WIFI -> NetworkMonitor.NetAccessType.WIFI
            network.type == ConnectivityManager.TYPE_ETHERNET -> NetworkMonitor.NetAccessType.WIRED
            else -> NetworkMonitor.NetAccessType.MOBILE
        }
        info.setNetworkAvailable(type != NetworkMonitor.NetAccessType.NONE)
        info.setNetworkType(type)
        // The signal level is only written for WiFi, so after a switch to wired or none the
        // monitor keeps the last WiFi level.
        if (type == NetworkMonitor.NetAccessType.WIFI) {
            val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            info.setSignalLevel(WifiSignalHelper.INSTANCE.getSignalLevel(wifi.connectionInfo.rssi))
        }
    }
}
