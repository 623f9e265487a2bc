package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces;

import android.view.View;

/**
 * Callback for a tapped tile of the property dashboard grid. It receives the tile and the name of
 * the module the tile opens.
 */
public interface GridViewItemClickedPropertyDashboard {
    void GridViewItemClicked(View view, String moduleName);
}
