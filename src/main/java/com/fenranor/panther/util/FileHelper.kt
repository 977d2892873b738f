/*
 * Copies files from app assets, single files and whole directory trees, and writes text to a file.
 * copyDirectory walks a source tree recursively and hands each regular file to copyFile. Most
 * failures inside the helpers come back as false or an early return rather than an exception from
 * the copy loop.
 */
package com.fenranor.panther.util

import android.content.Context
import com.maxhub.logger.Logger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException

object FileHelper {

    /**
     * Copies an asset to savePath/saveName only once; an existing target is left untouched, so
     * later asset changes never overwrite it.
     */
    fun copyAssetFile(context: Context,assetName:String, savePath: String, saveName: String) {
        Logger.debug( "copyFileFromAssets assetName: $assetName, savePath: $savePath/$saveName")
        val dir = File(savePath)
        if (!dir.exists()) {
            // mkdir creates only the last path segment, so a savePath whose parent is missing
            // makes the method return without copying.
            if (!dir.mkdir()) {
                Logger.debug( "mkdir error savePath: $savePath")
                return
            }
        }
        val filename = "$savePath/$saveName"
        val file = File(filename)
        if (!file.exists()) {
            try {
                context.assets.open(assetName).use { inputStream ->
                    FileOutputStream(filename).use { fileOutputStream ->
                        val buffer = ByteArray(1024)
                        var byteread: Int
                        // read returns -1 at end of stream; each pass writes only the byteread
                        // bytes actually filled, e.g. 1024 then 300 for a 1324-byte asset.
                        while (inputStream.read(buffer).also { byteread = it } != -1) {
                            fileOutputStream.write(buffer, 0, byteread)
                        }
                        fileOutputStream.flush()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                AnalyticsHelper.recordCustomException(e)
                // Removes a partly written target so the exists check does not skip the copy on
                // the next call.
                file.delete()
                return
            }
            Logger.debug( "copy asset file: $assetName to : $filename success")
        } else {
            Logger.debug( "file is exist: $filename")
        }
    }

    /**
     * @param sourceFile 源文件
     * @param targetFile 目标文件
     */
    @Throws(IOException::class)
    fun copyFile(sourceFile: File, targetFile: File): Boolean {
        // Errors while opening or copying are caught and turn into false; only exceptions from the
        // close calls in finally can reach the caller.
        var isAccessOk = true
        var input: FileInputStream? = null
        var inBuff: BufferedInputStream? = null
        var output: FileOutputStream? = null
        var outBuff: BufferedOutputStream? = null
        try {
            Logger.debug(TAG,"copyFile sourceFile:${sourceFile.absolutePath} targetFile:${targetFile.absolutePath}")
            input = FileInputStream(sourceFile)
            inBuff = BufferedInputStream(input)
            output = FileOutputStream(targetFile)
            outBuff = BufferedOutputStream(output)
            // 缓冲数组
            val b = ByteArray(1024 * 5)
            var len: Int
            while (inBuff.read(b).also { len = it } != -1) {
                outBuff.write(b, 0, len)
            }
            // 刷新此缓冲的输出流
            outBuff.flush()
        } catch (e: Exception) {
            Logger.error(TAG,"copyFile error $e")
            isAccessOk = false
        } finally {
            inBuff?.close()
            outBuff?.close()
            output?.close()
            input?.close()
        }
        return isAccessOk
    }

    /**
     * Mirrors sourceDirStr into targetDirStr depth first, replacing ':' with '_' in every target
     * name, so "a:b.txt" is written as "a_b.txt"; source paths keep the original names.
     */
    fun copyDirectory(sourceDirStr: String, targetDirStr: String): Boolean {
        var isAccessOk = true
        Logger.debug(TAG,"copyDirectory sourceDirStr:$sourceDirStr targetDirStr:$targetDirStr")
        try {
            val targetDir = File(targetDirStr)
            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }
            val srcFileArray = File(sourceDirStr).listFiles()
            for (file in srcFileArray) {
                if (file.isFile) {
                    val fileName = file.name.replace(":", "_")
                    val targetFile = File(targetDirStr + File.separator + fileName)
                    isAccessOk = copyFile(file, targetFile)
                } else {
                    val sDir = sourceDirStr + File.separator + file.name
                    val tDir = targetDirStr + File.separator + file.name.replace(":", "_")
                    isAccessOk = copyDirectory(sDir, tDir)
                }
                // The first failing file or subdirectory stops the walk and returns false; entries
                // already copied stay in place.
                if (!isAccessOk) {
                    return false
                }
            }
        } catch (e: java.lang.Exception) {
            Logger.error(TAG,"copyDirectory error $e")
            isAccessOk = false
        }
        return isAccessOk
    }

    /**
     * 将文本写入文件
     */
    fun writeTextToFile(text: String, file: File): Boolean {
        var isAccessOk = true
        var bufferedWriter: BufferedWriter? = null
        try {
            // FileWriter without append truncates the file, so the text replaces any previous
            // content; the close in finally flushes the buffered text to disk.
            bufferedWriter = BufferedWriter(FileWriter(file))
            bufferedWriter.write(text)
        } catch (e: Exception) {
            Logger.error(TAG,"writeTextToFile error $e")
            isAccessOk = false
        } finally {
            bufferedWriter?.close()
        }
        return isAccessOk
    }
    private const val TAG = "FileHelper"
}
