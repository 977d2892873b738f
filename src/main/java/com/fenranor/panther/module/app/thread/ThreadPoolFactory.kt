/*
 * Builds two lazily created scheduled thread pools and wraps each one as an RxJava Scheduler. The
 * "service" pool has one thread, and the "worker" pool is sized to the processor count. Thread
 * names carry a per-pool number and a per-thread counter. Calls to execute that are rejected are
 * logged and recorded rather than thrown. Task failures, including those held inside completed
 * futures, go to the companion's service or worker handler. That handler is read when a failure
 * happens, so it can be set after the pools exist.
 */
package com.fenranor.panther.module.app.thread

import com.maxhub.logger.Logger
import com.fenranor.panther.util.AnalyticsHelper
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class ThreadPoolFactory {
    private class NamedThreadFactory(
        prefix: String,
        private val exceptionHandler: ((Throwable) -> Unit)?
    ) : ThreadFactory {

        companion object {
            /**
             * Shared by every factory, so each pool gets its own number; the first factory built
             * gets prefix "MyThreadPool-1-<prefix>-" and its threads end in -1, -2, and so on.
             */
            private val poolCounter = AtomicInteger(1)
        }

        private val threadCounter = AtomicInteger(1)
        /**
         * Uses the security manager's group when one is installed, otherwise the group of the
         * thread that creates the factory.
         */
        private val threadGroup: ThreadGroup = System.getSecurityManager().let { s ->
            if (s != null) s.threadGroup else Thread.currentThread().threadGroup
        }
        private val namePrefix: String = "MyThreadPool-${poolCounter.andIncrement}-$prefix-"

        override fun newThread(r: Runnable): Thread {
            val t = Thread(
                threadGroup,
                r,
                namePrefix + threadCounter.andIncrement,
                0L
            )

            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset here to give pool threads the same settings whoever starts them.
            if (t.isDaemon) {
                t.isDaemon = false
            }
            if (t.priority != Thread.NORM_PRIORITY) {
                t.priority = Thread.NORM_PRIORITY
            }
            // Exceptions escaping a thread go to the handler; when the handler is null they are
            // dropped without any report.
            t.setUncaughtExceptionHandler { _, ex ->
                exceptionHandler?.invoke(ex)
            }

            return t
        }
    }

    private class ExceptionHandlingExecutor(
        corePoolSize: Int,
        name: String,
        private var exceptionHandler: ((Throwable) -> Unit)?
    ) : ScheduledThreadPoolExecutor(
        corePoolSize,
        NamedThreadFactory(name, exceptionHandler)
    ) {
        /**
         * Only direct execute calls are wrapped; schedule and submit are not overridden here.
         */
        override fun execute(command: Runnable) {
            try {
                super.execute(command)
            } catch (er: RejectedExecutionException) {
                Logger.error("reject execution $er")
                AnalyticsHelper.recordCustomException(er)
            }
        }

        /**
         * Runs on the pool thread after each task finishes.
         */
        override fun afterExecute(r: Runnable?, t: Throwable?) {
            super.afterExecute(r, t)

            var e = t

            // Completed futures keep their failure inside; unwrap it so the handler sees it
            if (t == null && r is Future<*> && r.isDone) {
                // The future is already done, so get returns at once instead of blocking.
                try {
                    r.get()
                } catch (ec: CancellationException) {
                    e = ec
                } catch (ee: ExecutionException) {
                    // For example, a scheduled task that throws IllegalStateException arrives with
                    // t null; get throws ExecutionException, and its cause, the
                    // IllegalStateException, is what the handler receives.
                    e = ee.cause
                } catch (e1: InterruptedException) {
                    // The interrupt flag is restored and nothing is reported.
                    Thread.currentThread().interrupt()
                } catch (er: RejectedExecutionException) {
                    e = er
                }
            }

            if (e != null) {
                exceptionHandler?.invoke(e)
            }
        }
    }

    private class MyScheduler(private val mExecutorService: ScheduledExecutorService) : Scheduler() {
        /**
         * Each worker tracks its pending tasks in a CompositeDisposable, so disposing the worker
         * disposes every tracked task.
         */
        override fun createWorker(): Worker {
            return object : Worker() {
                private val mCompositeDisposable = CompositeDisposable()
                override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
                    // Stays null if the pool rejects the task; dispose then only marks the handle,
                    // and the task never runs.
                    var future: ScheduledFuture<*>? = null
                    val d = object : Disposable {
                        // Written on the pool thread and read on the scheduling thread.
                        @Volatile
                        var mIsFinished = false

                        private var mIsDisposed = false

                        override fun dispose() {
                            if (!mIsDisposed) {
                                mIsDisposed = true
                                // Passing true interrupts the task if it is already running.
                                future?.cancel(true)
                            }
                        }

                        override fun isDisposed(): Boolean {
                            return mIsDisposed
                        }
                    }
                    try {
                        future = mExecutorService.schedule(Runnable {
                            try {
                                run.run()
                            } finally {
                                d.mIsFinished = true
                                // Removes the finished task so the composite holds only pending
                                // ones.
                                mCompositeDisposable.delete(d)
                            }
                        }, delay, unit)
                    } catch (er: RejectedExecutionException) {
                        Logger.error("reject execution $er")
                        AnalyticsHelper.recordCustomException(er)
                    }
                    // The task may finish before this add, for example with zero delay on an idle
                    // thread; its delete then found nothing, so the flag check removes it here.
                    mCompositeDisposable.add(d)
                    if (d.mIsFinished) {
                        mCompositeDisposable.delete(d)
                    }
                    return d
                }

                override fun dispose() {
                    mCompositeDisposable.dispose()
                }

                override fun isDisposed(): Boolean {
                    return mCompositeDisposable.isDisposed
                }
            }
        }
    }

    /**
     * Created on first access; with one core thread, service tasks run one at a time.
     */
    val serviceExecutorService: ScheduledExecutorService by lazy {
        ExceptionHandlingExecutor(1, "service", {
            serviceExceptionHandler?.invoke(it)
        })
    }

    val workerExecutorService: ScheduledExecutorService by lazy {
        // One core thread per reported processor, for example 8 threads on an 8-core device.
        ExceptionHandlingExecutor(
            Runtime.getRuntime().availableProcessors(),
            "worker",
            {
                workerExceptionHandler?.invoke(it)
            }
        )
    }

    /**
     * Reading either scheduler also creates its pool if it does not exist yet.
     */
    val serviceScheduler: Scheduler by lazy {
        MyScheduler(serviceExecutorService)
    }

    val workerScheduler: Scheduler by lazy {
        MyScheduler(workerExecutorService)
    }

    companion object {
        /**
         * While a handler is null, failures on that pool are not passed anywhere.
         */
        var serviceExceptionHandler: ((Throwable) -> Unit)? = null

        var workerExceptionHandler: ((Throwable) -> Unit)? = null
    }
}
