// Stand-in for the CalendarView library's com.haibin.calendarview.CalendarLayout (not served by any
// registry here): a vertical layout whose CalendarView child shows a whole month when expanded and
// only the selected day's week when shrunk.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean mExpand = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return mExpand;
    }

    public boolean expand(int duration) {
        return setExpand(true);
    }

    public boolean shrink(int duration) {
        return setExpand(false);
    }

    private boolean setExpand(boolean expand) {
        mExpand = expand;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                ((CalendarView) getChildAt(i)).setWeekMode(!expand);
            }
        }
        return true;
    }
}
