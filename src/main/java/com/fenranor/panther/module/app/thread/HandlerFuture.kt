/*
 * Runs a lambda on a Handler's thread, either at once or after a delay, and exposes the outcome as
 * a Future. Constructing the object posts the task immediately. A one-shot latch is released
 * either when the task finishes or when cancel() is called, so get() blocks until one of those
 * happens. The result and the cancelled flag are written on one thread and read by callers after
 * the latch opens.
 */
package com.fenranor.panther.module.app.thread

import android.os.Handler
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class HandlerFuture<T> (
    private val handler: Handler,
    callable: () -> T,
    delay: Long = 0,
    unit: TimeUnit = TimeUnit.MILLISECONDS
) : Future<T> {

    private var result: T? = null
    private var cancelled = false
    private val countDownLatch = CountDownLatch(1)

    private val task = {
        result = callable.invoke()
        countDownLatch.countDown()
    }

    // The same instance is posted and removed, so cancel() can find it in the queue
    private val runnable = FunctionRunnable(task)

    init {
        if (delay == 0L) {
            handler.post(runnable)
        } else {
            // postDelayed takes milliseconds, so a delay of 2 SECONDS becomes 2000.
            val delayMs = unit.toMillis(delay)
            handler.postDelayed(runnable, delayMs)
        }
    }

    override fun isDone(): Boolean {
        return countDownLatch.count == 0L
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        handler.removeCallbacks(runnable)
        cancelled = true
        // Opening the latch wakes any caller blocked in get(), which then sees cancelled and
        // throws CancellationException.
        countDownLatch.countDown()
        return true
    }

    override fun isCancelled(): Boolean {
        return cancelled
    }

    override fun get(): T {
        countDownLatch.await()
        if (cancelled) throw CancellationException()
        return result as T
    }

    override fun get(timeout: Long, unit: TimeUnit): T {
        return if (countDownLatch.await(timeout, unit)) {
            if (cancelled) throw CancellationException()
            result as T
        } else {
            throw TimeoutException()
        }
    }
}
