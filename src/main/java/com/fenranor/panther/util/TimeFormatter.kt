package com.fenranor.panther.util

import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale

object TimeFormatter {

    val instance: TimeFormatter
        get() = this

    /** Today's times as hours and minutes, older ones with their date. */
    fun formatMessageTime(time: Long): String {
        val pattern = if (DateUtils.isToday(time)) "HH:mm" else "yyyy-MM-dd HH:mm"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(time)
    }

    /** Date and time to the second, in the device's locale, usable as a file name. */
    fun formatWithLocalizedUnits(context: Context, time: Long): String {
        val locale = context.resources.configuration.locales[0]
        return SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", locale).format(time)
    }
}
