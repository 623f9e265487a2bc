package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Others;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Asks the subclass for the next page when the list scrolls near its end. The subclass owns the
 * loading and last-page state that stops repeat requests.
 */
public abstract class AlertsPaginationScrollListener extends RecyclerView.OnScrollListener{
    LinearLayoutManager layoutManager;
    SnapHelper snapHelper;
    Context mContext;

    public AlertsPaginationScrollListener(LinearLayoutManager layoutManager, SnapHelper snapHelper, Context context) {
        this.layoutManager = layoutManager;
        this.snapHelper = snapHelper;
        mContext = context;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // Scroll events keep arriving while a page loads, so this guard stops one load being fired
        // many times.
        if (isLoading() || isLastPage()){
            System.out.println("--------------------------NO More Item will be loaded----------------------------");
            return;
        }
        // Loading starts one item before the end. For example, 5 visible from position 14 of 20
        // gives 19 >= 19. A negative first position means nothing is laid out yet.
        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount-1 && firstVisibleItemPosition >= 0 && totalItemCount >= getTotalPageCount()) {
            loadMoreItems();
        }

    }

    protected abstract void loadMoreItems();

    /**
     * Get the total count of pages.
     *
     * @return the total page count
     */
    public abstract int getTotalPageCount();

    /**
     * Returns true if the RecyclerView is currently loading items.
     *
     * @return whether it's loading
     */
    public abstract boolean isLoading();

    /**
     * Returns true if the application has reached the last page (or all items available).
     *
     * @return if is last page
     */
    public abstract boolean isLastPage();
}
