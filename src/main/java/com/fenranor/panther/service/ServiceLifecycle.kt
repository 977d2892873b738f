/*
 * Start and stop contract for services, with a default priority of 500 that is used for ordering.
 */
package com.fenranor.panther.service

interface ServiceLifecycle {
    fun onStart()
    fun stop(exitCode: Int)
    fun getPriority(): Int { return 500 }
}
