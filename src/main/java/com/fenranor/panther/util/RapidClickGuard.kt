package com.fenranor.panther.util

import android.os.SystemClock
import android.view.View

/** Runs an action only after a run of quick taps on a view, never on a single tap. */
object RapidClickGuard {
    private const val CLICK_COUNT = 5
    private const val MAX_GAP_MS = 1000L

    fun setRapidClickListener(view: View, action: () -> Unit) {
        var count = 0
        var lastTime = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            count = if (now - lastTime < MAX_GAP_MS) count + 1 else 1
            lastTime = now
            if (count >= CLICK_COUNT) {
                count = 0
                action()
            }
        }
    }
}
