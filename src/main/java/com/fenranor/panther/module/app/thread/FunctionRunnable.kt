/*
 * Adapts a Kotlin lambda to Runnable, running it and discarding its result.
 */
package com.fenranor.panther.module.app.thread

internal class FunctionRunnable internal constructor(private val callable: () -> Any): Runnable {
    override fun run() {
        callable.invoke()
    }
}
