/*
 * Callback for a clicked snapshot, passing its view, position and a seconds string.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.Other;

import android.view.View;

public interface SnapshotHistoryClickedInterface {
    void SnapshotClicked(View v, int position, String Seconds);
}
