// Stand-in for the WheelPicker library's com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
// (no registry here serves the library): year, month and day wheels over this year and the next
// ten, starting on today; the day wheel follows the days of the chosen month.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends LinearLayout {
    private static final int YEARS = 11;
    private final int mStartYear;
    private final WheelView mYearWheel;
    private final WheelView mMonthWheel;
    private final WheelView mDayWheel;
    private DateFormatter mFormatter = new DateFormatter() {
        @Override
        public String formatYear(int year) {
            return String.valueOf(year);
        }

        @Override
        public String formatMonth(int month) {
            return String.valueOf(month);
        }

        @Override
        public String formatDay(int day) {
            return String.valueOf(day);
        }
    };

    /**
     * The wheels always span this year and the next ten, starting on today; this stub has no way
     * to change that range, unlike the library's DateWheelLayout, whose setRange takes a start,
     * end and default date.
     */
    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mYearWheel = addWheel(context);
        mMonthWheel = addWheel(context);
        mDayWheel = addWheel(context);
        WheelView.OnWheelChangedListener daysFollow = (view, position) -> fill();
        mYearWheel.setOnWheelChangedListener(daysFollow);
        mMonthWheel.setOnWheelChangedListener(daysFollow);
        Calendar today = Calendar.getInstance();
        mStartYear = today.get(Calendar.YEAR);
        fill();
        mMonthWheel.setDefaultPosition(today.get(Calendar.MONTH));
        fill();
        mDayWheel.setDefaultPosition(today.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void fill() {
        List<String> years = new ArrayList<>();
        for (int i = 0; i < YEARS; i++) {
            years.add(mFormatter.formatYear(mStartYear + i));
        }
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(mFormatter.formatMonth(i));
        }
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(getSelectedYear(), getSelectedMonth() - 1, 1);
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= month.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            days.add(mFormatter.formatDay(i));
        }
        mYearWheel.setData(years);
        mMonthWheel.setData(months);
        mDayWheel.setData(days);
    }

    public void setDateFormatter(DateFormatter formatter) {
        mFormatter = formatter;
        fill();
    }

    public int getSelectedYear() {
        return mStartYear + mYearWheel.getCurrentPosition();
    }

    public int getSelectedMonth() {
        return mMonthWheel.getCurrentPosition() + 1;
    }

    public int getSelectedDay() {
        return mDayWheel.getCurrentPosition() + 1;
    }
}
