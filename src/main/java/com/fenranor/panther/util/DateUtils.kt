package com.fenranor.panther.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {

    val instance: DateUtils
        get() = this

    private const val DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    private const val DATE = "yyyy-MM-dd"

    /** 0 when the text is missing or does not match the pattern. */
    fun parseToMillis(time: String?, pattern: String): Long {
        if (time.isNullOrEmpty()) return 0
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(time)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }

    fun formatTimestamp(timestamp: Long?, pattern: String): String {
        if (timestamp == null) return ""
        return SimpleDateFormat(pattern, Locale.getDefault()).format(timestamp)
    }

    fun formatNow(): String = formatTimestamp(System.currentTimeMillis(), DATE_TIME)

    /** The given day (month zero-based) at the current time of day. */
    fun formatDate(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        return formatTimestamp(calendar.timeInMillis, DATE_TIME)
    }

    /** First day of the month; month is one-based. */
    fun formatMonthStart(year: Int, month: Int): String = monthStart(year, month, 0)

    fun formatNextMonthStart(year: Int, month: Int): String = monthStart(year, month, 1)

    private fun monthStart(year: Int, month: Int, add: Int): String {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month - 1, 1)
        calendar.add(Calendar.MONTH, add)
        return formatTimestamp(calendar.timeInMillis, DATE)
    }
}

/** True when this calendar's day comes before the other's; the time of day is not compared. */
fun Calendar.isBeforeDay(other: Calendar): Boolean =
    get(Calendar.YEAR) < other.get(Calendar.YEAR) ||
        get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) < other.get(Calendar.DAY_OF_YEAR)
