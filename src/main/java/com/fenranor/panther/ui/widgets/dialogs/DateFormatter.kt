package com.fenranor.panther.ui.widgets.dialogs

class DateFormatter : com.github.gzuliyujiang.wheelpicker.a.a {
    override fun a(month: Int): String {
        // Months and days below 10 get a leading zero, so 3 becomes "03" before the suffix.
        return "${if (month < 10) "0" else ""}${month}\u6708"
    }

    override fun b(year: Int): String {
        return "${year}\u5e74"
    }

    override fun c(day: Int): String {
        return "${if (day < 10) "0" else ""}${day}\u65e5"
    }
}
