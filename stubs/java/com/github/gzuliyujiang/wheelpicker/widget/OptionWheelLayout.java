// Stand-in for the WheelPicker library's com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
// (no registry here serves the library): one wheel of options; its WheelView holds the choice.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class OptionWheelLayout extends LinearLayout {
    private final WheelView mWheelView;

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWheelView = new WheelView(context);
        addView(mWheelView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setData(List<?> data) {
        mWheelView.setData(data);
    }

    public WheelView getWheelView() {
        return mWheelView;
    }
}
