/*
 * Supplies ShadowTransformer with the plan cards, their count and their base elevation.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Others;

import androidx.cardview.widget.CardView;

/**
 * Card view adapter.
 */
public interface SubscriptionCardAdapter {

    int MAX_ELEVATION_FACTOR = 5;


    int getCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);


}
