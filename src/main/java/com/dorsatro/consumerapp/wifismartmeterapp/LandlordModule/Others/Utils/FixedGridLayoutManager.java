/*
 * Places RecyclerView children on a fixed-size grid and keeps its own scroll offsets in mScrollX
 * and mScrollY. onLayoutChildren measures position 0 to get the cell size, clamps both offsets to
 * the new content bounds, then calls fill to rebuild only the visible rows. A vertical scroll
 * clamps and refills, because new rows may come into view. A horizontal scroll clamps and only
 * slides the attached children, since every column of each shown row is already laid out.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in a grid of setTotalColumnCount columns, every item the size of the first one,
 * and scrolls both ways. Rows wider than the screen scroll sideways, so a header above the list
 * can follow the dx reported to its scroll listeners.
 */
public class FixedGridLayoutManager extends RecyclerView.LayoutManager {

    private int mTotalColumnCount = 1;
    private int mItemWidth, mItemHeight;
    private int mScrollX, mScrollY;

    /**
     * The count must be at least 1, because rowCount divides by it.
     */
    public void setTotalColumnCount(int count) {
        mTotalColumnCount = count;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // The first item sets the size of every cell.
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        mItemWidth = getDecoratedMeasuredWidth(first);
        mItemHeight = getDecoratedMeasuredHeight(first);
        detachAndScrapView(first, recycler);

        // Clamping keeps the offsets inside the content after a data or size change. Example: 50
        // items in 5 columns of 100 px rows, in a 600 px view with no padding, make 10 rows.
        // maxScrollY is then 1000 - 600 = 400, so an old mScrollY of 900 becomes 400.
        mScrollX = Math.min(mScrollX, maxScrollX());
        mScrollY = Math.min(mScrollY, maxScrollY());
        fill(recycler);
    }

    private int rowCount() {
        // This is ceiling division: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, and the last
        // row holds one item.
        return (getItemCount() + mTotalColumnCount - 1) / mTotalColumnCount;
    }

    private int maxScrollX() {
        // Zero when a full row fits the width, so no sideways scroll is possible then.
        return Math.max(0, mTotalColumnCount * mItemWidth + getPaddingLeft() + getPaddingRight() - getWidth());
    }

    private int maxScrollY() {
        return Math.max(0, rowCount() * mItemHeight + getPaddingTop() + getPaddingBottom() - getHeight());
    }

    /**
     * Lays out the rows that the current vertical offset shows, each shifted by the horizontal
     * offset.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        // Guards the division below when the first item measured zero height; nothing is laid out
        // in that case.
        if (mItemHeight <= 0) {
            return;
        }
        // The first visible row is the one under the top offset. With 100 px rows and mScrollY
        // 250, row 2 starts at top = padding + 200 - 250, 50 px above the padding, so it is half
        // hidden.
        int row = mScrollY / mItemHeight;
        int top = getPaddingTop() + row * mItemHeight - mScrollY;
        for (; row < rowCount() && top < getHeight() - getPaddingBottom(); row++) {
            int left = getPaddingLeft() - mScrollX;
            for (int column = 0; column < mTotalColumnCount; column++) {
                // Positions run row by row; the break ends a short last row early.
                int position = row * mTotalColumnCount + column;
                if (position >= getItemCount()) {
                    break;
                }
                View view = recycler.getViewForPosition(position);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                layoutDecorated(view, left, top, left + mItemWidth, top + mItemHeight);
                left += mItemWidth;
            }
            top += mItemHeight;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        // Clamps the offset to the range 0 to maxScrollX and returns only the distance actually
        // moved, so RecyclerView can tell when an edge is reached. Children shift by the opposite
        // sign.
        int newScrollX = Math.max(0, Math.min(mScrollX + dx, maxScrollX()));
        int consumed = newScrollX - mScrollX;
        mScrollX = newScrollX;
        offsetChildrenHorizontal(-consumed);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int newScrollY = Math.max(0, Math.min(mScrollY + dy, maxScrollY()));
        int consumed = newScrollY - mScrollY;
        mScrollY = newScrollY;
        // Refilling scraps every attached view and lays out the visible rows again, so rows that
        // left are recycled and rows that came in are added.
        fill(recycler);
        return consumed;
    }
}
