// Stand-in for the ChipsLayoutManager library's com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
// (no registry here serves it): lays the items out left to right in rows, starting a new row when
// the next item does not fit or the row holds its maximum count, and scrolls the rows vertically.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    private int mMaxViewsInRow = Integer.MAX_VALUE;
    private int mScrollY;
    private int mContentHeight;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final ChipsLayoutManager mManager = new ChipsLayoutManager();

        public Builder setMaxViewsInRow(int maxViewsInRow) {
            mManager.mMaxViewsInRow = maxViewsInRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return mManager;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        int inRow = 0;
        // Every item is created, added and laid out on each pass, also rows scrolled out of view;
        // the library's manager fills only the visible area and recycles what leaves it.
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (inRow > 0 && (inRow == mMaxViewsInRow || left + width > getWidth() - getPaddingRight())) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
                inRow = 0;
            }
            layoutDecoratedWithMargins(view, left, top - mScrollY, left + width, top + height - mScrollY);
            left += width;
            rowHeight = Math.max(rowHeight, height);
            inRow++;
        }
        mContentHeight = top + rowHeight + getPaddingBottom();
        scrollVerticallyBy(0, recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxScroll = Math.max(0, mContentHeight - getHeight());
        int scrolled = Math.max(-mScrollY, Math.min(dy, maxScroll - mScrollY));
        offsetChildrenVertical(-scrolled);
        mScrollY += scrolled;
        return scrolled;
    }
}
