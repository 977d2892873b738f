/*
 * Formats year, month and day labels for the wheel picker. Month and day below 10 are zero-padded,
 * so month 3 becomes "03" plus its suffix character.
 */
package com.fenranor.panther.ui.widgets.dialogs

class DateFormatter : com.github.gzuliyujiang.wheelpicker.contract.DateFormatter {
    override fun formatMonth(month: Int): String {
        return "${if (month < 10) "0" else ""}${month}\u6708"
    }

    override fun formatYear(year: Int): String {
        return "${year}\u5e74"
    }

    override fun formatDay(day: Int): String {
        return "${if (day < 10) "0" else ""}${day}\u65e5"
    }
}
