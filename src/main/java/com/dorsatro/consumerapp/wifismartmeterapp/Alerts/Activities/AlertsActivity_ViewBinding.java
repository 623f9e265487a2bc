/*
 * Binds AlertsActivity's four view fields by id from a source view, the window's decor view by
 * default; a missing view or one of the wrong type fails at bind time. unbind sets the fields back
 * to null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Alerts.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class AlertsActivity_ViewBinding implements Unbinder {
    private AlertsActivity target;

    public AlertsActivity_ViewBinding(AlertsActivity target) {
        // With no source view given, the ids are looked up from the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AlertsActivity_ViewBinding(AlertsActivity target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.main_progress, "field 'mProgressBar'", ProgressBar.class);
        target.llAlertsAvailable = Utils.findRequiredViewAsType(source, R.id.llAlertsAvailable, "field 'llAlertsAvailable'", LinearLayout.class);
        target.mRecyclerViewForAlertsList = Utils.findRequiredViewAsType(source, R.id.recycler_view_alerts, "field 'mRecyclerViewForAlertsList'", RecyclerView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.ll_Alerts_root_layout, "field 'mRootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AlertsActivity target = this.target;
        // The target is cleared after the first unbind, so a second call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.llAlertsAvailable = null;
        target.mRecyclerViewForAlertsList = null;
        target.mRootLayout = null;
    }
}
