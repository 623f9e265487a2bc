package com.dorsatro.consumerapp.wifismartmeterapp.Other;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the subclass for the next page when a vertical list scrolls near its end. The subclass
 * owns the loading and last-page state that stops repeat requests.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (isLoading() || isLastPage()) {
            return;
        }
        // Loads when the last item comes into view, once something is laid out.
        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0
                && totalItemCount >= getTotalPageCount()) {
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
     * Returns true if the application has reached the last page (or all items available).
     *
     * @return if is last page
     */
    public abstract boolean isLastPage();

    /**
     * Returns true if the RecyclerView is currently loading items.
     *
     * @return whether it's loading
     */
    public abstract boolean isLoading();
}
