package com.fenranor.panther.service.user.contacts;

import com.fenranor.panther.service.ServiceLifecycle;

/** Contact service. */
public interface ContactServiceApi extends ServiceLifecycle {
  /**
   * The sub-department and root flags travel together, so callers supply both on every load.
   */
  void loadDepartment(String id, boolean hasSubDepartment, boolean isRoot);

  void searchContacts(String key);
}
