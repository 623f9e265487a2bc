/*
 * Callback that gets the long-pressed item's view and its list position.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Interface;

import android.view.View;

public interface RecyclerLongItemClickListener {
    void onItemLongClick(View view, int position);
}
