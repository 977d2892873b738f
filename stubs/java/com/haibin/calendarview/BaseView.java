// Stand-in for the CalendarView library (com.haibin.calendarview, not served by any registry here):
// what its month and week views share: a row of seven day cells per week, the paints the cells are
// drawn with, and a tap that picks the day under it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mSelectedPaint = paint(0xff046cea);
    protected Paint mSelectTextPaint = paint(0xffffffff);
    protected Paint mCurDayTextPaint = paint(0xff046cea);
    protected Paint mCurMonthTextPaint = paint(0xff333333);
    protected Paint mOtherMonthTextPaint = paint(0xffaaaaaa);
    CalendarView mCalendarView;
    List<Calendar> mItems = new ArrayList<>();

    BaseView(Context context) {
        super(context);
        mItemHeight = (int) (56 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
    }

    private Paint paint(int color) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(16 * getContext().getResources().getDisplayMetrics().scaledDensity);
        p.setColor(color);
        return p;
    }

    protected void onPreviewHook() {
    }

    /** Draws one day at (x, y) through the view's own hooks. */
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = (mItems.size() + 6) / 7;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), Math.max(rows, 1) * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            drawDay(canvas, day, i % 7 * mItemWidth, i / 7 * mItemHeight, day.scheme,
                    day.equals(mCalendarView.getSelectedCalendar()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + Math.min((int) (event.getX() / mItemWidth), 6);
            if (index >= 0 && index < mItems.size()) {
                mCalendarView.onDayClicked(mItems.get(index));
            }
            performClick();
        }
        return true;
    }
}
