/*
 * Copies diagnostic logs to a mounted removable storage volume. exportLog looks up the first
 * mounted removable volume through reflection and shows a progress toast. Inside a runOnBackground
 * block it then creates a timestamped folder, captures logcat, writes a device-info text file and
 * copies two log directories into that folder. The isExporting flag blocks overlapping exports,
 * and every failure branch and the success timer end in showMessage, which clears that flag and
 * dismisses the progress toast.
 */
package com.fenranor.panther.service.app.udisk

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.service.RxService
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.util.AnalyticsHelper
import com.fenranor.panther.util.DebugSwitch
import com.fenranor.panther.util.DeviceInfo
import com.fenranor.panther.util.FileHelper
import com.fenranor.panther.util.PackageUtil
import com.fenranor.panther.util.TimeFormatter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ExportLogServiceImp(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    mTempPersistent: PantherSettings,
    mContext: Context
) : RxService(serviceThread, workerThread), ExportLogService {

    companion object {
        private const val TAG = "ExportLogServiceImp"

        // U盘内根目录文件夹
        private const val LOG_EXPORT_DIR = "ML_LOG"
    }

    private val context = mContext
    /**
     * Holds the 10-second completion timer; it is disposed by stopServices and at the start of
     * each background export body.
     */
    private var disposable: Disposable? = null
    /**
     * Progress toast for the export in progress; showMessage and stopServices dismiss it and set
     * it to null.
     */
    private var toastView: ToastManager.ToastView? = null

    @Volatile
    private var isExporting = false

    /**
     * Nothing runs at start; work happens only when exportLog is called.
     */
    override fun startServices() {
    }

    /**
     * Cancels a pending completion timer so no finish message appears after stop; isExporting is
     * left unchanged.
     */
    override fun stopServices(exitCode: Int) {
        disposable?.dispose()
        disposable = null
        toastView?.dismiss()
        toastView = null
    }

    /**
     * Reads the volume list and the private mRemovable and mState fields by reflection, and
     * returns the path of the first volume that is both removable and mounted.
     */
    private fun findUsbPath(): String {
        var usbPath = ""
        val musbStorageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        try {
            val storageVolumeClass = musbStorageManager.javaClass.getMethod("getVolumeList")
            val storageVolumes = storageVolumeClass.invoke(musbStorageManager) as Array<StorageVolume>
            // For a list of [non-removable, removable and mounted], the first entry is skipped and
            // the second entry's path is returned.
            for (storageVolume in storageVolumes) {
                val isRemovable =
                    storageVolume.javaClass.getDeclaredField("mRemovable").apply { isAccessible = true }
                        .get(storageVolume) as Boolean
                val state = storageVolume.javaClass.getDeclaredField("mState").apply { isAccessible = true }
                        .get(storageVolume) as String
                if (isRemovable && state == Environment.MEDIA_MOUNTED) {
                    val path =
                        storageVolume.javaClass.getMethod("getPath").invoke(storageVolume) as String
                    Logger.info(TAG, "find usb path = $path")
                    usbPath = path
                    return usbPath
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "getUsbFileList error $e")
            AnalyticsHelper.recordCustomException(e)
        }
        return usbPath
    }

    override fun exportLog() {
        // A second call while an export is running returns without any message.
        if (isExporting) return
        isExporting = true
        // 获取U盘挂载路径
        val usbPath = findUsbPath()
        Logger.info(TAG, "usbPath: $usbPath")
        // showMessage also clears isExporting, so the user can try again after plugging in a disk.
        if (usbPath.isEmpty()) {
            showMessage(R.string.udisk_not_found)
            return
        }

        val hint = context.getString(R.string.hint_exporting)
        toastView = ToastManager.showWithIcon(context, hint)

        runOnBackground {
            disposable?.dispose()
            // 创建日志导出目录
            var curTimeDir = createTimeDir(usbPath + File.separator + LOG_EXPORT_DIR)
            Logger.info(TAG, "在U盘根目录新生成日志目录: ${curTimeDir?.absolutePath}")
            // If the root folder cannot be created, the code falls back to the app-specific folder
            // Android/data/<package>/ML_LOG on the same volume.
            if (curTimeDir == null) {
                curTimeDir = createTimeDir(usbPath + File.separator + "Android"
                        + File.separator + "data" + File.separator + PackageUtil.getPackageName(context)
                        + File.separator + LOG_EXPORT_DIR)
                Logger.info(TAG, "在U盘专属目录新生成日志目录: ${curTimeDir?.absolutePath}")
                if (curTimeDir == null) {
                    showMessage(R.string.failed_found_udisk)
                    // The return only leaves the background block; showMessage has already reset
                    // the export state.
                    return@runOnBackground
                }
            }
            try {
                // 导出系统日志
                val procCommand =
                    "logcat" + " -f " + curTimeDir.absolutePath + File.separator + "Logcat.txt"
                // logcat -f streams the log buffer into Logcat.txt, and the process is killed
                // after 2000 ms, so the file holds only what was written in that window. A failure
                // is recorded, and the export still goes on.
                val process = Runtime.getRuntime().exec(procCommand)
                Thread.sleep(2000)
                process.destroy()
            } catch (e: Exception) {
                Logger.error(TAG, "Export system logcat error ! $e")
                AnalyticsHelper.recordCustomException(e)
            }

            DebugSwitch.init()
            DebugSwitch.enable("xbug", true, true)

            // 导出 App 日志
            val srcAppLogPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "Logs" +
                    File.separator + PackageUtil.getPackageName(context)
            val targetAppLogPath = curTimeDir.absolutePath + File.separator + PackageUtil.getPackageName(context)
            // 导出 MaxME 日志
            val srcMaxMELogPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "Logs" +
                    File.separator + "MaxME"
            val targetMaxMELogPath = curTimeDir.absolutePath + File.separator + "MaxME"
            // 导出设备信息
            val targetDeviceInfoFilePath =
                curTimeDir.absolutePath + File.separator + context.getString(R.string.device_info) + ".txt"
            // All three steps run regardless of each other's result. The checks below report only
            // the first failure in this order: if device info succeeds but both copies fail, only
            // failed_export_log is shown.
            val isAccessDeviceInfoFileOk =
                FileHelper.writeTextToFile(buildDeviceInfo(), File(targetDeviceInfoFilePath))
            val isAccessAppLogOk =
                FileHelper.copyDirectory(srcAppLogPath, targetAppLogPath)
            val isAccessMaxMELogOk =
                FileHelper.copyDirectory(srcMaxMELogPath, targetMaxMELogPath)
            if (!isAccessDeviceInfoFileOk) {
                showMessage(R.string.failed_create_device_info)
            } else if (!isAccessAppLogOk) {
                showMessage(R.string.failed_export_log)
            } else if (!isAccessMaxMELogOk) {
                showMessage(R.string.failed_export_maxme_log)
            } else {
                // On success the progress toast stays up for 10 seconds before the finish message
                // replaces it.
                disposable = Single.timer(10000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            showMessage(R.string.finish_export_log)
                            disposable?.dispose()
                        }, {
                            Logger.error(TAG, it.toString())
                        })
            }
        }
    }

    /**
     * Shows the result toast and then ends the export state; it is the single point that resets
     * isExporting.
     */
    private fun showMessage(stringRes: Int) {
        val hint = context.getString(stringRes)
        ToastManager.showWithIcon(context, hint)

        isExporting = false
        toastView?.dismiss()
        toastView = null
    }

    // 收集设备信息
    private fun buildDeviceInfo(): String {
        var deviceInfo = context.getString(R.string.system_version) + ": android " + Build.VERSION.SDK_INT + "\n"
        deviceInfo += context.getString(R.string.soc) + ": " + "board" + "\n"
        deviceInfo += context.getString(R.string.os_name) + ": " + "ACME" + "\n"
        deviceInfo += context.getString(R.string.app_package_name) + ": " + "com.fenranor.panther" + "\n"
        deviceInfo += context.getString(R.string.app_version_name) + ": " + "1.0.0" + ".5e6ec58.MH\n"
        deviceInfo += context.getString(R.string.sdk_version) + ": " + "2.24.0" + ".7cad53a4\n"
        deviceInfo += context.getString(R.string.manufacturer) + ": " + Build.MANUFACTURER + "\n"
        deviceInfo += context.getString(R.string.vendor_brand) + ": " + DeviceInfo.getVendorBrand() + "\n"
        deviceInfo += context.getString(R.string.vendor_model) + ": " + Build.MODEL + "\n"
        deviceInfo += context.getString(R.string.device_name) + ": " + DeviceInfo.getDeviceName() + "\n"
        deviceInfo += context.getString(R.string.mac_address) + ": " + DeviceInfo.getMacAddress() + "\n"
        return deviceInfo
    }

    /**
     * Returns <path>/<formatted current time>, or null when the folder still does not exist after
     * mkdirs, for example on an unwritable volume.
     */
    private fun createTimeDir(path: String): File? {
        // 以时间戳为namespace创建日志目录
        val file = File(path + File.separator +
                TimeFormatter.instance.formatWithLocalizedUnits(context, System.currentTimeMillis())
        )
        if (!file.exists()) {
            context.getExternalFilesDir(LOG_EXPORT_DIR)?.absolutePath
            file.mkdirs()
        }
        // Existence is checked instead of the mkdirs result, so a folder that already has the same
        // time name counts as success and is reused.
        return if (file.exists()) {
            file
        } else {
            null
        }
    }

}
