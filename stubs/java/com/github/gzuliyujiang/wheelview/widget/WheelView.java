// Stand-in for the WheelPicker library's com.github.gzuliyujiang.wheelview.widget.WheelView (no
// registry here serves the library): a vertical wheel of items that holds one chosen position,
// shows it between its neighbours, and moves by a drag or by a tap on a neighbour.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public interface OnWheelChangedListener {
        void onWheelSelected(WheelView view, int position);
    }

    private static final int SHOWN_AROUND = 2;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private List<?> mData = new ArrayList<>();
    private int mPosition;
    private float mDownY;
    private float mLastY;
    private OnWheelChangedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = (int) (40 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Keeps the chosen position where the new items still have it, else the nearest one. */
    public void setData(List<?> data) {
        mData = data;
        mPosition = Math.max(0, Math.min(mPosition, data.size() - 1));
        invalidate();
    }

    public void setDefaultPosition(int position) {
        mPosition = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    public int getCurrentPosition() {
        return mPosition;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        mListener = listener;
    }

    private void moveTo(int position) {
        position = Math.max(0, Math.min(position, mData.size() - 1));
        if (position != mPosition) {
            mPosition = position;
            invalidate();
            if (mListener != null) {
                mListener.onWheelSelected(this, position);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((2 * SHOWN_AROUND + 1) * mItemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getHeight() / 2 - mItemHeight / 2;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = -SHOWN_AROUND; i <= SHOWN_AROUND; i++) {
            int index = mPosition + i;
            if (index >= 0 && index < mData.size()) {
                mPaint.setColor(i == 0 ? 0xff333333 : 0xffaaaaaa);
                canvas.drawText(String.valueOf(mData.get(index)), getWidth() / 2f, top + i * mItemHeight + baseLine, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                break;
            // A drag moves the wheel only by whole items while the finger is down, with no fling
            // or settling scroll after release, unlike the library's WheelView, which keeps
            // scrolling after a fling.
            case MotionEvent.ACTION_MOVE:
                int steps = (int) ((mLastY - event.getY()) / mItemHeight);
                mLastY -= steps * mItemHeight;
                moveTo(mPosition + steps);
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - mDownY) < mItemHeight / 2f) {
                    moveTo(mPosition + Math.round((event.getY() - getHeight() / 2f) / mItemHeight));
                    performClick();
                }
                break;
        }
        return true;
    }
}
