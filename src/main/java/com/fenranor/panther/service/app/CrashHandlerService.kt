/*
 * Installs itself as the process-wide default uncaught-exception handler on start, saving the
 * handler that was there, and puts that one back on stop. On a crash it logs the thread and
 * current activity, records the throwable through AnalyticsHelper, then passes the crash on to the
 * saved handler so its handling still runs.
 */
package com.fenranor.panther.service.app

import android.app.Activity
import android.content.Context
import com.fenranor.panther.service.BaseService
import com.fenranor.panther.util.AnalyticsHelper
import com.maxhub.logger.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Provider

/**
 * Records an uncaught exception, with the screen it happened on, before the handler that was
 * installed before it runs.
 */
class CrashHandlerService(
    private val activityProvider: Provider<WeakReference<Activity>>,
    applicationContext: Context,
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService
) : BaseService(serviceThread, workerThread), Thread.UncaughtExceptionHandler {

    /**
     * Null before startServices and also when no default handler existed; in that case
     * uncaughtException only logs and records.
     */
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    override fun startServices() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun stopServices(exitCode: Int) {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
    }

    override fun uncaughtException(thread: Thread, e: Throwable) {
        // The activity reference may already be cleared, in which case the message shows null for
        // it.
        Logger.error("uncaught exception on ${thread.name}, activity: ${activityProvider.get().get()}")
        AnalyticsHelper.recordCustomException(e)
        previousHandler?.uncaughtException(thread, e)
    }
}
