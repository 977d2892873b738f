/*
 * Builds a ServiceGroup from a service executor, a worker executor and a set of lifecycle
 * services, and returns it as a plain ServiceLifecycle.
 */
package com.fenranor.panther.service.factory

import com.fenranor.panther.service.ServiceGroup
import com.fenranor.panther.service.ServiceLifecycle
import java.util.concurrent.ScheduledExecutorService

/**
 * ServiceGroup 工厂
 */

class ServiceFactory {

    fun createService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        serviceSet: Set<ServiceLifecycle>
    ): ServiceLifecycle {

        return ServiceGroup(serviceThread, workerThread, serviceSet)
    }


}
