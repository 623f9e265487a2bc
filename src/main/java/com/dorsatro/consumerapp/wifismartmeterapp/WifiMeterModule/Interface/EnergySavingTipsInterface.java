/*
 * Gives a card pager its item count, the CardView at each position, a base elevation and an
 * elevation factor.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Interface;

import androidx.cardview.widget.CardView;

/**
 * Interface for ViewPagerAdapterForEnergySavingTips...
 **/

public interface EnergySavingTipsInterface {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
