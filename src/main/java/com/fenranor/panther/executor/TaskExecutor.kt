package com.fenranor.panther.executor

import com.fenranor.panther.module.app.thread.ThreadPools
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService

open class TaskExecutor(
    executorService: ScheduledExecutorService?,
    workerExecutorService: ScheduledExecutorService?
) {
    /**
     * Falls back to serviceExecutor when null is passed; both submit methods below run
     * everything on this one executor.
     */
    private val executor = executorService ?: ThreadPools().serviceExecutor

    init {
        // The worker pool is not kept; a default one is only requested when none is given.
        if (workerExecutorService == null) {
            ThreadPools().workerExecutor
        }
    }

    protected fun submitRunnable(runnable: Runnable): Future<*> {
        return executor.submit(runnable)
    }

    protected fun <T> submitCallable(callable: Callable<T>): Future<T> {
        return executor.submit(callable)
    }
}
