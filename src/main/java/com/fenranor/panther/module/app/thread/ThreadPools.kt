/*
 * Exposes executors and Rx schedulers taken from one ThreadPoolFactory, which is created lazily on
 * first access. Each property is lazy as well, so a pool is requested from the factory only when
 * it is first read, and the same instance is returned on later reads.
 */
package com.fenranor.panther.module.app.thread

import io.reactivex.Scheduler
import java.util.concurrent.ScheduledExecutorService

class ThreadPools {
    private val threadPoolFactory by lazy {
        ThreadPoolFactory()
    }
    val serviceExecutor: ScheduledExecutorService by lazy {
        threadPoolFactory.serviceExecutorService
    }
    val workerExecutor: ScheduledExecutorService by lazy {
        threadPoolFactory.workerExecutorService
    }
    val serviceRxScheduler: Scheduler by lazy {
        threadPoolFactory.serviceScheduler
    }
    private val workerScheduler: Scheduler by lazy {
        threadPoolFactory.workerScheduler
    }

    /**
     * Returns the same instance as the serviceExecutor property.
     */
    fun getServiceExecutorService(): ScheduledExecutorService {
        return serviceExecutor
    }

    fun getServiceScheduler(): Scheduler {
        return serviceRxScheduler
    }

    fun getWorkerExecutorService(): ScheduledExecutorService {
        return workerExecutor
    }
}
