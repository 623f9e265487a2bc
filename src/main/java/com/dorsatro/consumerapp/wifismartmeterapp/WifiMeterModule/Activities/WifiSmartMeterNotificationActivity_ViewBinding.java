/*
 * Binds the six view fields of WifiSmartMeterNotificationActivity by id from a root view and sets
 * them back to null on unbind; ButterKnife.bind in that activity creates it. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set
 * when it runs.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class WifiSmartMeterNotificationActivity_ViewBinding implements Unbinder {
    private WifiSmartMeterNotificationActivity target;

    public WifiSmartMeterNotificationActivity_ViewBinding(WifiSmartMeterNotificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WifiSmartMeterNotificationActivity_ViewBinding(WifiSmartMeterNotificationActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, stops binding with the
        // quoted field name in the error.
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mProgressBar'", ProgressBar.class);
        target.RecyclerViewUtilityAlertHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_wifi_smartmeter_prepaid, "field 'RecyclerViewUtilityAlertHistory'", RecyclerView.class);
        target.rlNoNotificationHistory = Utils.findRequiredViewAsType(source, R.id.rlNoNotificationHistory, "field 'rlNoNotificationHistory'", RelativeLayout.class);
        // The llNotificationHistory field is filled from the llNoNotificationHistory id.
        target.llNotificationHistory = Utils.findRequiredViewAsType(source , R.id.llNoNotificationHistory, "field 'llNotificationHistory'", LinearLayout.class);
        target.alertSettingButton = Utils.findRequiredViewAsType(source,R.id.bt_alerts_setting,"field 'alertSettingButton'", Button.class);
    }

    @Override
    public void unbind() {
        WifiSmartMeterNotificationActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeContainer = null;
        target.mProgressBar = null;
        target.RecyclerViewUtilityAlertHistory = null;
        target.rlNoNotificationHistory = null;
        target.llNotificationHistory = null;
        target.alertSettingButton = null;
    }
}
