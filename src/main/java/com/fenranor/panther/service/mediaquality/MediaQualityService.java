/*
 * Lifecycle-managed service with one added operation that starts media quality monitoring.
 */
package com.fenranor.panther.service.mediaquality;

import com.fenranor.panther.service.ServiceLifecycle;

public interface MediaQualityService extends ServiceLifecycle {
  void startMonitoring();
}
