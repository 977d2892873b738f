/*
 * Gives lazy access to the service and worker executors and schedulers of one ThreadPoolFactory,
 * which is created only when any of these four properties is first read.
 */
package com.fenranor.panther.di.executor

import com.fenranor.panther.module.app.thread.ThreadPoolFactory
import java.util.concurrent.ScheduledExecutorService

/**
 * Service线程池和Worker线程池
 */
class ExecutorProvider{

    private val threadPoolLazy = lazy { ThreadPoolFactory() }
    private val threadPool by threadPoolLazy
    val serviceExecutor: ScheduledExecutorService by lazy { threadPool.serviceExecutorService }
    val workerExecutor: ScheduledExecutorService by lazy { threadPool.workerExecutorService }
    val serviceScheduler by lazy { threadPool.serviceScheduler }
    val workerScheduler by lazy { threadPool.workerScheduler }

}
