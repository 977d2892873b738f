// Stand-in for the CalendarView library's com.haibin.calendarview.CalendarView (not served by any
// registry here). It shows the selected day's month (or, shrunk by its CalendarLayout, its week) in
// the views its layout names by class in app:month_view and app:week_view, marks the days given to
// setSchemeDate, and reports a tapped day or a month turned to its listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which keeps no minimum or maximum date; the library calls it
         * when a day outside its set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Calendar mToday = day(java.util.Calendar.getInstance());
    private final BaseView mMonthView;
    private final BaseView mWeekView;
    private Calendar mSelected = mToday;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private boolean mWeekMode;
    private OnCalendarSelectListener mSelectListener;
    private OnCalendarInterceptListener mInterceptListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMonthView = create(context, attrs, "month_view");
        mWeekView = create(context, attrs, "week_view");
        addView(mMonthView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mWeekView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        update();
    }

    private BaseView create(Context context, AttributeSet attrs, String attr) {
        String className = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attr.equals(attrs.getAttributeName(i))) {
                className = attrs.getAttributeValue(i);
            }
        }
        if (className == null) {
            // Without app:month_view or app:week_view this stub throws, unlike the CalendarView
            // library, which falls back to its own default month and week views.
            throw new IllegalArgumentException("CalendarView needs app:" + attr + " naming its view class");
        }
        try {
            BaseView view = (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            view.mCalendarView = this;
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(className, e);
        }
    }

    private static Calendar day(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    private static java.util.Calendar at(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    /** Lays out the shown weeks from Sunday on, with today, the selected month and the marks flagged. */
    private void update() {
        fill(mMonthView, at(mSelected.getYear(), mSelected.getMonth(), 1), 42);
        fill(mWeekView, at(mSelected.getYear(), mSelected.getMonth(), mSelected.getDay()), 7);
        mMonthView.setVisibility(mWeekMode ? GONE : VISIBLE);
        mWeekView.setVisibility(mWeekMode ? VISIBLE : GONE);
    }

    private void fill(BaseView view, java.util.Calendar c, int count) {
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        view.mItems.clear();
        for (int i = 0; i < count; i++, c.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
            Calendar day = day(c);
            day.currentDay = day.equals(mToday);
            day.currentMonth = day.getYear() == mSelected.getYear() && day.getMonth() == mSelected.getMonth();
            Calendar mark = mSchemes.get(day.toString());
            day.scheme = mark != null;
            if (mark != null) {
                day.setSchemeColor(mark.getSchemeColor());
            }
            view.mItems.add(day);
        }
        view.requestLayout();
        view.invalidate();
    }

    private void select(Calendar day, boolean isClick) {
        boolean monthChanged = day.getYear() != mSelected.getYear() || day.getMonth() != mSelected.getMonth();
        mSelected = day;
        update();
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(day.getYear(), day.getMonth());
        }
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day, isClick);
        }
    }

    void onDayClicked(Calendar day) {
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(day)) {
            mInterceptListener.onCalendarInterceptClick(day, true);
        } else {
            select(day, true);
        }
    }

    /** Shows the previous or next week (when shrunk) or month, selecting its first day, or today in today's month. */
    private void turn(int step) {
        java.util.Calendar c = at(mSelected.getYear(), mSelected.getMonth(), mWeekMode ? mSelected.getDay() : 1);
        c.add(mWeekMode ? java.util.Calendar.DAY_OF_MONTH : java.util.Calendar.MONTH, mWeekMode ? 7 * step : step);
        Calendar day = day(c);
        boolean todaysMonth = day.getYear() == mToday.getYear() && day.getMonth() == mToday.getMonth();
        select(!mWeekMode && todaysMonth ? mToday : day, false);
    }

    void setWeekMode(boolean weekMode) {
        mWeekMode = weekMode;
        update();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes;
        update();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void scrollToCurrent() {
        select(mToday, false);
    }

    /**
     * smoothScroll is ignored here and today is shown at once, while the library animates the
     * scroll when it is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        select(mToday, false);
    }

    /**
     * smoothScroll is ignored here too; the library animates the turn when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        turn(-1);
    }

    /**
     * As in scrollToPre, smoothScroll is ignored, unlike the library.
     */
    public void scrollToNext(boolean smoothScroll) {
        turn(1);
    }
}
