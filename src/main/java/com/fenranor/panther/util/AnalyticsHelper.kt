package com.fenranor.panther.util

import android.app.Application
import android.content.Context
import com.maxhub.logger.Logger

/**
 * The app's analytics and crash-report helper. The analytics service behind it is not part of this
 * build, so events and exceptions are written to the log only.
 */
class AnalyticsHelper private constructor() {

    fun initUmeng(app: Application) {
        Logger.info(TAG, "analytics init for ${app.packageName}")
    }

    fun onAppKilled(context: Context) {
        Logger.info(TAG, "app killed: ${context.packageName}")
    }

    companion object {
        private const val TAG = "AnalyticsHelper"

        val instance = AnalyticsHelper()

        fun recordCustomException(e: Throwable) {
            Logger.error(TAG, "custom exception: ${android.util.Log.getStackTraceString(e)}")
        }
    }
}
