/*
 * Draws each day of the schedule's single-row week strip in the same style as the month grid. It
 * uses a selection circle sized in onPreviewHook, a scheme-color dot near the bottom, and a day
 * number whose paint depends on selection, past date, today and month. WeekView calls the draw
 * callbacks per day with only an x offset. Vertical placement therefore comes from the inherited y
 * property instead of a parameter.
 */
package com.fenranor.panther.ui.home.schedule.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView
import com.fenranor.panther.R
import com.fenranor.panther.util.ContextUtils2.getDimenFloat
import com.fenranor.panther.util.isBeforeDay
import java.util.Locale

/**
 * 日程中的周视图
 */
class ScheduleWeekView(context: Context) : WeekView(context) {
    /**
     * Stays 0 until onPreviewHook computes it from the item size.
     */
    private var selectedRadius = 0
    private val schemeColor = Paint()
    /**
     * Its color is replaced per day from calendar.schemeColor before each dot is drawn.
     */
    private val schemePaint = Paint()

    // 过去时间的默认颜色
    private val pastTextPaint = Paint()
    /**
     * Filled in init: 4dp and 2dp converted to whole pixels by dpToPx.
     */
    private var schemeMarginBottom = 0
    private var schemeGap = 0

    init {
        pastTextPaint.isAntiAlias = true
        pastTextPaint.style = Paint.Style.FILL
        pastTextPaint.textAlign = Paint.Align.CENTER
        pastTextPaint.color = context.getColor(R.color.schedule_calendar_past_text)
        pastTextPaint.isFakeBoldText = true
        pastTextPaint.textSize = getDimenFloat(context, R.dimen.schedule_calendar_text_size)

        schemePaint.isAntiAlias = true
        schemePaint.style = Paint.Style.FILL
        schemePaint.textAlign = Paint.Align.CENTER
        schemePaint.isFakeBoldText = true

        schemeMarginBottom = dpToPx(context, 4f)
        schemeGap = dpToPx(context, 2f)
    }

    override fun onPreviewHook() {
        // Integer math: with a 120x80 item, 80 / 4 = 20 and 20 * 2 = 40.
        selectedRadius = Math.min(mItemWidth, mItemHeight) / 4 * 2

    }


    override fun onDrawSelected(
        canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean
    ): Boolean {
        val cx = x + mItemWidth / 2
        // There is no y parameter here, so y resolves to the view's own y property.
        val cy = y + mItemHeight / 2
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), selectedRadius.toFloat(), mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int) {
        val cx = x + mItemWidth / 2
        // Places the dot center margin + gap pixels above the bottom of the item.
        val cy = y + mItemHeight - schemeGap - schemeMarginBottom
        schemePaint.color = calendar.schemeColor
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), getDimenFloat(context, R.dimen.schedule_calendar_scheme_radius), schemePaint)
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val cy = y + mTextBaseLine
        val px = dpToPx(context, 1f)
        val cx = x + mItemWidth / 2
        val nonceCalendar = java.util.Calendar.getInstance(Locale.CHINA)
        val thisCalendar = java.util.Calendar.getInstance(Locale.CHINA)
        thisCalendar.timeInMillis = calendar.timeInMillis
        // The cell's timestamp is copied into a fresh java.util.Calendar so it can be checked with
        // isBeforeDay against the current time.
        val beforeToday = thisCalendar.isBeforeDay(nonceCalendar)
        // Selection is checked first, so a selected past day still uses mSelectTextPaint.
        if (isSelected) {
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                cy - px,
                mSelectTextPaint
            )
        } else if (beforeToday) {
            // Drawn 1dp above the baseline, like the other two branches.
            canvas.drawText(calendar.day.toString(), cx.toFloat(), cy - px, pastTextPaint)
        } else {
            // Today's paint wins over the current-month paint; days outside the month fall back to
            // the other-month paint.
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                cy - px,
                if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
            )
        }
    }

    private fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Rounds half up: 2dp at density 1.5 gives 3.0 + 0.5, which truncates to 3px.
        return (dpValue * scale + 0.5f).toInt()
    }
}
