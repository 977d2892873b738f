/*
 * Routes lambdas to one of two scheduled executors or to the main looper, returning a Future for
 * each. Executor submissions wrap the lambda in FunctionCallable. If an executor rejects the task,
 * for instance after shutdown, the rejection is logged and reported, and null is returned instead
 * of the exception propagating. Main-thread work goes through HandlerFuture, so that path always
 * returns a Future.
 */
package com.fenranor.panther.module.app.thread

import android.os.Handler
import android.os.Looper
import com.maxhub.logger.Logger
import com.fenranor.panther.util.AnalyticsHelper
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService

class ThreadDispatcher(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService
) : ThreadContract {

    private val serviceExecutor = serviceThread

    private val workerExecutor: ScheduledExecutorService = workerThread

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun <T> submitWorker(callable: () -> T): Future<T>? {
        try {
            return workerExecutor.submit(FunctionCallable(callable))
        } catch (e: RejectedExecutionException) {
            Logger.i("worker thread rejected: ${e.message}")
            AnalyticsHelper.recordCustomException(e)
        }
        return null
    }

    override fun <T> submitService(callable: () -> T): Future<T>? {
        try {
            return serviceExecutor.submit(FunctionCallable(callable))
        } catch (e: RejectedExecutionException) {
            Logger.i("service thread rejected: ${e.message}")
            AnalyticsHelper.recordCustomException(e)
        }
        return null
    }

    override fun <T> submitOnMainThread(callable: () -> T): Future<T> {
        // No delay is given, so the task is posted to the main queue at once.
        return HandlerFuture(mainHandler, callable)
    }
}
