package com.fenranor.panther.service.meeting

import com.fenranor.panther.service.ServiceGroup
import com.fenranor.panther.service.ServiceLifecycle
import java.util.concurrent.ScheduledExecutorService

/**
 * 创建Meeting Service 组
 */
class MeetingServiceFactory {

    /**
     * 创建[ServiceLifecycle]对象
     * @param [serviceThread] 服务运行的线程
     * @param [workerThread] 服务业务所在线程
     * @param [serviceSet] 服务组集合
     * @return [ServiceLifecycle] 服务组对象
     */
    fun createService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        serviceSet: Set<@JvmSuppressWildcards ServiceLifecycle>
    ): ServiceLifecycle {
        // Wraps the whole set in one ServiceGroup, so callers start and stop the meeting services
        // as one ServiceLifecycle.
        return ServiceGroup(serviceThread, workerThread, serviceSet)
    }
}
