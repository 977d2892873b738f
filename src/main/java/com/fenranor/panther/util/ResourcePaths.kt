package com.fenranor.panther.util

import android.net.Uri
import android.os.Environment
import java.io.File

/** Where the app's files and service addresses are. */
class ResourcePaths private constructor() {

    /** Folder of the placeholder images the media engine shows for a closed camera or microphone. */
    fun getImageDir(): String = Environment.getExternalStorageDirectory().absolutePath + File.separator + "images"

    companion object {
        private const val ACTIVATION_URL = "http://activation.example/device/active"
        private const val TEST_ACTIVATION_URL = "http://activation.example/test/device/active"

        val instance = ResourcePaths()

        /** The activation page for the encrypted device info, on the production or the test server. */
        fun buildActivationUrl(activeInfo: String, isProduction: Boolean): String {
            val root = if (isProduction) ACTIVATION_URL else TEST_ACTIVATION_URL
            return root + "?info=" + Uri.encode(activeInfo)
        }
    }
}
