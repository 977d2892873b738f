package com.fenranor.panther

import io.reactivex.schedulers.Schedulers
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test set-up: stops the Rx timers an earlier test's app left running (a meeting's clock, a code's
 * countdown) by restarting Rx's thread pools. Their ticks would otherwise reach the main thread
 * while Robolectric sets up the next test, before it has an application, and change the old
 * screens there, failing that test.
 */
class LeftoverTimers : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Schedulers.shutdown()
        Schedulers.start()
    }
}
