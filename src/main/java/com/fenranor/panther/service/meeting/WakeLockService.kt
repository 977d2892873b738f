/*
 * Keeps the device awake between startServices and stopServices. The lock is acquired without a
 * timeout, so only stopServices releases it.
 */
package com.fenranor.panther.service.meeting

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager
import com.fenranor.panther.service.BaseService
import java.util.concurrent.ScheduledExecutorService

internal class WakeLockService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    context: Context
) : BaseService(serviceThread, workerThread) {

    /**
     * FULL_WAKE_LOCK keeps the screen bright, and ON_AFTER_RELEASE keeps it on briefly after
     * release.
     */
    private val wakeLock: PowerManager.WakeLock =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .newWakeLock(
                PowerManager.FULL_WAKE_LOCK
                        or PowerManager.ON_AFTER_RELEASE,
                "Panther:MEETING_LOCK"
            )

    companion object {}

    override fun getPriority(): Int = 0

    @SuppressLint("WakelockTimeout")
    override fun startServices() {
        // The isHeld check stops repeated starts from stacking acquisitions on this
        // reference-counted lock.
        if (!wakeLock.isHeld) wakeLock.acquire()
    }

    override fun stopServices(exitCode: Int) {
        if (wakeLock.isHeld) wakeLock.release()
    }
}
