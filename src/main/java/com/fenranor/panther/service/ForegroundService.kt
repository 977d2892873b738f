/*
 * Runs as a foreground service with a notification while started, and tears the app down when its
 * task is removed. An intent with the start action posts the notification through startForeground,
 * and one with the stop action removes it and stops the service. Removing the task also removes
 * the overlay views that MainApplication holds, reports the kill through AnalyticsHelper and exits
 * the process.
 */
package com.fenranor.panther.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.fenranor.panther.MainApplication
import com.fenranor.panther.R
import com.fenranor.panther.util.AnalyticsHelper
import kotlin.system.exitProcess

class ForegroundService : Service() {

    companion object {
        val startAction = ForegroundService::class.java.name + ".ACTION_START_FOREGROUND"
        val stopAction = ForegroundService::class.java.name + ".ACTION_STOP_FOREGROUND"
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // The non-null assertion throws if an intent arrives without an action; any other action
        // is ignored.
        val action = intent.action!!
        // actions are matched ignoring case
        when {
            startAction.equals(action, true) -> showForegroundNotification()
            stopAction.equals(action, true) -> {
                stopForeground(true)
                stopSelf()
            }
        }
        // START_NOT_STICKY keeps the system from recreating the service after it is killed.
        return START_NOT_STICKY
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        // IMPORTANCE_NONE keeps this channel silent, so the notification exists mainly to satisfy
        // startForeground.
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }

    private fun showForegroundNotification() {
        // Channels exist only from Android O; below that NotificationCompat ignores the channel
        // id, so an empty one is passed.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelIdToSet = "captain_service"
            createNotificationChannel(channelIdToSet, "Captain Background Service")
        } else {
            ""
        }

        val notificationBuilder = NotificationCompat.Builder(this, channelId)

        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
                .setColor(resources.getColor(android.R.color.holo_orange_light))
                .setContentTitle("远程会议").setContentText("会议中")
                .setOnlyAlertOnce(true)
                .setContentIntent(null)

        // startForeground needs a nonzero notification id, and calling it again with the same id
        // replaces the notification.
        startForeground(4, notificationBuilder.build())
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Called when the user removes the app's task. The overlays are removed first, while the
     * window manager is still reachable, because exitProcess ends everything after the analytics
     * call.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        removeOverlayViews()
        stopForeground(true)
        stopSelf()
        AnalyticsHelper.instance.onAppKilled(this)
        exitProcess(0)
    }

    private fun removeOverlayViews() {
        val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        MainApplication.views.forEach {
            // removeViewImmediate detaches each view at once rather than on a later layout pass,
            // which matters because the process exits right after.
            manager.removeViewImmediate(it)
        }
    }

}
