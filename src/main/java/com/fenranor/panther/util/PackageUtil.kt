/*
 * Wraps package-manager and activity-manager queries about the running app.
 */
package com.fenranor.panther.util

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import com.maxhub.logger.Logger

object PackageUtil {

    /**
     * 获取应用包名
     *
     * @return appPackageName
     */
    fun getPackageName(context: Context): String {
        // Returned when the app's own package info cannot be found; the return in finally makes
        // this the result on that path.
        var name = "unknow"
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            name = packageInfo.packageName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.info("PackageUtil-> name error:$e")
            AnalyticsHelper.recordCustomException(e)
        } finally {
            return name
        }
    }

    /**
     * 是否在前台
     */
    fun isAppInForeground(context:Context):Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the most recent task is fetched; the app counts as foreground when that task's top
        // activity component string contains its package name.
        val runningTaskInfos = am.getRunningTasks(1)
        if (runningTaskInfos != null && runningTaskInfos.size > 0) {
            val topActivity: String = runningTaskInfos[0].topActivity.toString()
            if (topActivity.contains(context.packageName)) {
                return true
            }
        }
        return false
    }
}
