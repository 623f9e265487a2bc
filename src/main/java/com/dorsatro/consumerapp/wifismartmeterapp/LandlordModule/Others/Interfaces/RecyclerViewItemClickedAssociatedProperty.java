package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces;

import android.view.View;

/**
 * Callback for a tapped property in the associated property list.
 */
public interface RecyclerViewItemClickedAssociatedProperty {
    void AssociatedPropertyItemClicked(View v, int position);
}
