/*
 * Callbacks a list item raises with its clicked view and position, for history, consumption or the
 * appliance itself.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other;

import android.view.View;

public interface ApplianceClickedListenerInterface {

     void CheckHistoryListener(View v, int position);
     void CheckConsumptionListener(View v, int position);
     void ApplianceClickedListener(View v, int position);
}
