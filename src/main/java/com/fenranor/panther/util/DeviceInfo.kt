/*
 * Reads device identity values: brand and device name from system properties, and a MAC address
 * taken from an address file or else from the wlan0 interface. Missing values become an empty
 * string or a fallback, never null.
 */
package com.fenranor.panther.util

import android.os.Build
import com.maxhub.logger.Logger
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.net.NetworkInterface
import java.util.Collections

// 获取设备相关信息
object DeviceInfo {
    /**
     * The vendor brand property is used first; the product brand is read only when that is empty
     * or null, and both empty gives an empty string.
     */
    fun getVendorBrand(): String {
        var brand = SystemPropertyUtil.getProperty("ro.product.vendor.brand", "") ?: ""
        if (brand.isEmpty()) {
            brand = SystemPropertyUtil.getProperty("ro.product.brand", "") ?: ""
        }
        return brand
    }

    fun getDeviceName(): String {
        // Build.MODEL is both the default passed to the property lookup and the fallback when that
        // lookup yields null.
        val deviceName = SystemPropertyUtil.getProperty("persist.sys.device.name", Build.MODEL) ?: kotlin.run {
            Build.MODEL
        }
        Logger.debug("getDeviceName $deviceName")
        return deviceName
    }

    /**
     * A non-empty file result always wins; the wlan0 interface is queried only when the file read
     * gives an empty string.
     */
    fun getMacAddress(): String {
        // 先尝试从文件读取mac
        var macAddress = readMacFromFile()
        Logger.info("get mac address from file macAddress = $macAddress")
        if (macAddress.isEmpty()) {
            // 没有的话试wlan0的
            macAddress = readMacFromNetwork()
            Logger.info("get mac address from network macAddress = $macAddress")
        }
        return macAddress
    }

    private fun readMacFromFile(): String {
        val eth0Path = "sys/class/net/eth0/address"
        val wlan0Path = "sys/class/net/wlan0/address"
        var macPath = ""
        // eth0 is preferred; the wlan0 path is used only when no eth0 address file exists.
        if (File(eth0Path).exists()) {
            macPath = eth0Path
        } else if (File(wlan0Path).exists()) {
            macPath = wlan0Path
        }
        if (macPath.isNotEmpty()) {
            var bufferedReader: BufferedReader? = null
            try {
                bufferedReader = BufferedReader(FileReader(macPath))
                // Only the first line is returned; any exception while opening or reading is
                // logged and reported, then the method falls through to the empty result.
                return bufferedReader.readLine()
            } catch (fe: Exception) {
                Logger.debug("open mac: $macPath")
                Logger.error("open failed: $fe")
                AnalyticsHelper.recordCustomException(fe)
            } finally {
                try {
                    bufferedReader?.close()
                } catch (e: IOException) {
                    Logger.debug("open mac: $macPath")
                    Logger.error("open failed: $e")
                    AnalyticsHelper.recordCustomException(e)
                }
            }
        }
        return ""
    }

    private fun readMacFromNetwork(): String {
        var macAddress = ""
        try {
            Collections.list(NetworkInterface.getNetworkInterfaces()).forEach ListNetWorkInterface@{
                if (it.name != "wlan0") {
                    return@ListNetWorkInterface
                }
                val macBytes = it.hardwareAddress
                macAddress = if (macBytes == null) {
                    ""
                } else {
                    // Each byte becomes two upper-case hex digits; Java formats a negative Byte as
                    // its unsigned value, so bytes 0x0A and -1 give "0A:FF".
                    macBytes.joinToString(":") { byte -> String.format("%02X", byte) }
                }
            }
        } catch (e: Exception) {
            AnalyticsHelper.recordCustomException(e)
        }
        return macAddress
    }
}
