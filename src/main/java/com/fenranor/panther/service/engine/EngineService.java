package com.fenranor.panther.service.engine;

import com.fenranor.panther.service.ServiceLifecycle;

/**
 * Adds no methods of its own; only the ServiceLifecycle contract applies.
 */
public interface EngineService extends ServiceLifecycle {
}
