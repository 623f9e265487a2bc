/*
 * Callback an adapter or list can invoke when an item is long-pressed, handing over the pressed
 * view and its position.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.UtilityMeterModule.Interface;

import android.view.View;

public interface RecyclerLongItemClickListener {

    public void onItemLongClick(View view, int position);
}
