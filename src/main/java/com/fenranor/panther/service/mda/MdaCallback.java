/*
 * Service lifecycle contract that adds delivery of a single text message.
 */
package com.fenranor.panther.service.mda;

import com.fenranor.panther.service.ServiceLifecycle;

public interface MdaCallback extends ServiceLifecycle {
    void notifyMessage(String message);
}
