package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces;

import android.view.View;

/**
 * Callbacks of the unoccupied rooms summary: a tapped row, and a change at a position.
 */
public interface RecyclerViewUnOccupiedRoomsFragment {
    void RecylerViewItemClicked(View view, int position, String MeterName);

    void notifyDataSetChanged(int position);
}
