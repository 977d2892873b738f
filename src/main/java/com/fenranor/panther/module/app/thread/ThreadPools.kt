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
    val serviceExecutorService3: ScheduledExecutorService by lazy {
        threadPoolFactory.serviceExecutorService
    }
    val workerExecutorService3: ScheduledExecutorService by lazy {
        threadPoolFactory.workerExecutorService
    }
    val serviceScheduler3: Scheduler by lazy {
        threadPoolFactory.serviceScheduler
    }
    private val workerScheduler: Scheduler by lazy {
        threadPoolFactory.workerScheduler
    }

    fun getServiceExecutorService(): ScheduledExecutorService {
        return serviceExecutorService3
    }

    fun getServiceScheduler(): Scheduler {
        return serviceScheduler3
    }

    fun getWorkerExecutorService(): ScheduledExecutorService {
        return workerExecutorService3
    }
}
