/*
 * Reads an Android system property by reflection on the hidden
 * android.os.SystemProperties.get(String, String). An IllegalArgumentException from the reflection
 * call reaches the caller. Any other exception, such as a missing class or method, yields def.
 */
package com.fenranor.panther.util

object SystemPropertyUtil {
    @Throws(IllegalArgumentException::class)
    fun getProperty(key: String, def: String): String {
        try {
            val clzSystemProperties = Class.forName("android.os.SystemProperties")
            val getStringMethod = clzSystemProperties.getMethod(
                "get",
                String::class.java, String::class.java
            )
            // get is static, so invoke ignores its receiver argument; the class object only fills
            // that slot.
            return getStringMethod.invoke(clzSystemProperties, key, def) as String
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (e: Exception) {
            return def
        }
    }
}
