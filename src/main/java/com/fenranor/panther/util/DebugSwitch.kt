package com.fenranor.panther.util

import com.maxhub.logger.Logger

/** Named debug switches, kept for the life of the process. */
object DebugSwitch {
    private val switches = HashMap<String, Boolean>()

    fun init() {
        switches.clear()
    }

    fun enable(name: String, enable: Boolean, log: Boolean) {
        switches[name] = enable
        if (log) Logger.info("DebugSwitch", "$name = $enable")
    }
}
