/*
 * Combines child ServiceLifecycle objects into one BaseService. The children start in descending
 * priority order and stop in reverse order, and after stopping, both executors shut down.
 */
package com.fenranor.panther.service

import com.maxhub.logger.Logger
import java.util.concurrent.ScheduledExecutorService

class ServiceGroup(
        serviceThread: ScheduledExecutorService,
        workThread: ScheduledExecutorService,
        serviceSet: Set<ServiceLifecycle>?
) : BaseService(serviceThread, workThread) {

    /**
     * Sorted once, at construction. A null set leaves this null, so start and stop do nothing and
     * the executors are never shut down.
     */
    private val services: List<ServiceLifecycle>? = serviceSet?.sortedByDescending { it.getPriority() }

    override fun startServices() {
        services?.let { servs ->
            Logger.logFormatted("services size: ${servs.size}")
            servs.forEach { s ->
                Logger.log("will start: $s")
                s.onStart()
            }
        }
    }

    override fun stopServices(exitCode: Int) {
        services?.let { servs ->
            Logger.logFormatted("services size: ${servs.size} services: $servs")
            servs.reversed().forEach { s ->
                Logger.log("will stop with err $exitCode: $s")
                s.stop(exitCode)
            }
            // The executors shut down only after every child has stopped, so tasks the children
            // submit while stopping can still be queued.
            serviceThread.shutdown()
            workerThread.shutdown()
        }
    }
}
