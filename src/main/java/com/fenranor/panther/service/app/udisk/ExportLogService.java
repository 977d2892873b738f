/*
 * Lifecycle-managed service with one extra no-argument operation that triggers a log export.
 */
package com.fenranor.panther.service.app.udisk;

import com.fenranor.panther.service.ServiceLifecycle;

public interface ExportLogService extends ServiceLifecycle {
  void exportLog();
}
