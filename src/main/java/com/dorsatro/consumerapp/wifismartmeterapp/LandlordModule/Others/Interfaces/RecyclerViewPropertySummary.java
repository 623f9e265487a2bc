package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces;

import android.view.View;

/**
 * Callbacks of the property summary list: a tapped row, and the row count after filtering.
 */
public interface RecyclerViewPropertySummary {
    void RecyclerViewItemClicked(View view, int position);

    void notifyDataSetChanged(int itemcount);
}
