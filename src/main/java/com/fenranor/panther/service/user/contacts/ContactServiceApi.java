package com.fenranor.panther.service.user.contacts;

import com.fenranor.panther.service.ServiceLifecycle;

/** Contact service. */
public interface ContactServiceApi extends ServiceLifecycle {
  /**
   * Camera and mic flags travel together, so callers supply both on every update.
   */
  void updateContactStatus(String id, boolean isCameraEnable, boolean isMicEnable);

  void removeContact(String id);
}
