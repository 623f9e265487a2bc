package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces;

import android.view.View;

/**
 * Callback for a tapped row of the occupied rooms summary.
 */
public interface RecyclerViewOccupiedRoomsFragment {
    void RecylerViewItemClicked(View v, int position, String meterNumber);
}
