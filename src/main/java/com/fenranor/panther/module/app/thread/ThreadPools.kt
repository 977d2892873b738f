package com.fenranor.panther.module.app.thread

import io.reactivex.Scheduler
import java.util.concurrent.ScheduledExecutorService

class ThreadPools {
    /**
     * Every pool and scheduler comes from one shared factory and is built on first access.
     */
    private val threadPoolFactory by lazy {
        ThreadPoolFactory()
    }
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still get a single
     * instance.
     */
    private val serviceExecutorService: ScheduledExecutorService by lazy {
        threadPoolFactory.serviceExecutorService
    }
    private val workerExecutorService: ScheduledExecutorService by lazy {
        threadPoolFactory.workerExecutorService
    }
    private val serviceScheduler: Scheduler by lazy {
        threadPoolFactory.serviceScheduler
    }
    private val workerScheduler: Scheduler by lazy {
        threadPoolFactory.workerScheduler
    }

    fun getServiceExecutorService(): ScheduledExecutorService {
        return serviceExecutorService
    }

    fun getServiceScheduler(): Scheduler {
        return serviceScheduler
    }

    fun getWorkerExecutorService(): ScheduledExecutorService {
        return workerExecutorService
    }
}
