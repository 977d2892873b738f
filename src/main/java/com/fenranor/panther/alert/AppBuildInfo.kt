/*
 * Takes version, backdoor and debug flags as constructor parameters, storing none.
 */
package com.fenranor.panther.alert

class AppBuildInfo(appVersion: String, isBackdoorEnable: Boolean, isDebug: Boolean)
