/*
 * Lazily exposes the executors and schedulers of a single ThreadPoolFactory, which is itself
 * created only on the first access to any of them. Each property caches its value after the first
 * read, so repeated reads return the same object. Kotlin's default lazy is synchronized.
 */
package com.fenranor.panther.thread

import com.fenranor.panther.module.app.thread.ThreadPoolFactory
import io.reactivex.Scheduler
import java.util.concurrent.ScheduledExecutorService

/**
 * 线程池
 */
class ThreadExecutors {
    private val threadPoolLazy: Lazy<ThreadPoolFactory> = lazy { ThreadPoolFactory() }
    private val mThreadPool: ThreadPoolFactory by threadPoolLazy

    private val serviceExecutorLazy: Lazy<ScheduledExecutorService> = lazy { mThreadPool.serviceExecutorService }
    /**
     * JvmName makes Java callers see this getter as serviceExecutor().
     */
    @get:JvmName("serviceExecutor")
    val serviceExecutorService by serviceExecutorLazy

    private val workerExecutorLazy: Lazy<ScheduledExecutorService> = lazy { mThreadPool.workerExecutorService }
    @get:JvmName("workerExecutor")
    val workerExecutorService by workerExecutorLazy

    private val serviceSchedulerLazy: Lazy<Scheduler> = lazy { mThreadPool.serviceScheduler }
    val serviceScheduler by serviceSchedulerLazy

    private val workerSchedulerLazy: Lazy<Scheduler> = lazy { mThreadPool.workerScheduler }
    val workerScheduler by workerSchedulerLazy
}
