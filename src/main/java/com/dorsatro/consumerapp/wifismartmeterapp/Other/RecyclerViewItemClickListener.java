/*
 * Callback contract for row and row-button clicks in a list, passing the clicked view and its
 * position.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Other;

import android.view.View;

public interface RecyclerViewItemClickListener {
    public void RechargeHistoryChildLayoutClicked(View view, int position);
    public void RechargeHistoryChildLayoutButtonClicked(View view , int position);
}
