/*
 * Groups a string with spaces after fixed positions.
 */
package com.fenranor.panther.util

object StringUtil {

    fun insertSpaces(s: String, location: Int = 4, location2: Int = 8): String {
        // Existing spaces are removed first, so regrouping an already grouped string gives the
        // same result; with defaults, "123456789" becomes "1234 5678 9" and "123456" becomes "1234
        // 56".
        var tempSrc = removeSpaces(s)

        tempSrc = if (tempSrc.length > location2) {
            tempSrc.substring(0, location) + " " + tempSrc.substring(location, location2) + " " + tempSrc.substring(location2)
        } else {
            if (tempSrc.length > location) {
                tempSrc.substring(0, location) + " " + tempSrc.substring(location)
            } else {
                tempSrc
            }
        }
        return tempSrc
    }

    fun removeSpaces(s: String): String {
        return s.replace(" ", "")
    }
}
