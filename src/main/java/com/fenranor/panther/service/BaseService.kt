/*
 * Gives services a start and stop lifecycle guarded by a running flag, and hands task dispatch to
 * a ThreadDispatcher built from the service and worker executors. onStart runs onResume and then
 * startServices only when not running, and stop runs onPause and then stopServices only when
 * running, so a second start or stop in a row does nothing.
 */
package com.fenranor.panther.service

import com.fenranor.panther.module.app.thread.ThreadContract
import com.fenranor.panther.module.app.thread.ThreadDispatcher
import com.maxhub.logger.Logger
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseService(
        val serviceThread: ScheduledExecutorService,
        val workerThread: ScheduledExecutorService)
    : ServiceLifecycle, ThreadContract by ThreadDispatcher(serviceThread, workerThread) {

    private val running = AtomicBoolean(false)

    override fun onStart() {
        Logger.logFormatted("onStart isRunning = ${ running.get()}, $this")
        if (!running.get()) {
            Logger.logFormatted("willResume, $this")
            // The flag is set before the hooks run, so an onStart made from inside onResume or
            // startServices returns early.
            running.set(true)
            onResume()
            startServices()
        }
    }

    override fun stop(exitCode: Int) {
        Logger.logFormatted("onStop isRunning = ${ running.get()}, $this")
        if (running.get()) {
            running.set(false)
            // The pause hook runs before stopServices, the reverse of the start order.
            onPause(exitCode)
            Logger.logFormatted("onPause, $this")
            stopServices(exitCode)
        }

    }

    fun <T> runOnService(task: () -> T) = submitService(task)

    fun <T> runOnBackground(task: () -> T) = submitWorker(task)

    /** Runs on the main thread, where windows and activities are handled. */
    fun <T> runOnWorker(task: () -> T) = submitOnMainThread(task)

    abstract fun startServices()

    abstract fun stopServices(exitCode: Int)

    open fun onResume() {

    }

    open fun onPause(exitCode: Int) {

    }
}
