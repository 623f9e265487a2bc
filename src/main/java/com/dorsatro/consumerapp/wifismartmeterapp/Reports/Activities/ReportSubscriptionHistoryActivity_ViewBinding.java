/*
 * Binds the three views of the subscription-history screen into the activity's fields and clears
 * them on unbind. The one-argument constructor binds against the window's decor view; unbind may
 * run once, as a second call finds target null and throws.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.Reports.Activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class ReportSubscriptionHistoryActivity_ViewBinding implements Unbinder {
    private ReportSubscriptionHistoryActivity target;

    public ReportSubscriptionHistoryActivity_ViewBinding(ReportSubscriptionHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReportSubscriptionHistoryActivity_ViewBinding(ReportSubscriptionHistoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent
        // from the layout or has a different view type.
        target.srlSubscriptionHistory = Utils.findRequiredViewAsType(source, R.id.srlSubscriptionHistory, "field 'srlSubscriptionHistory'", CustomSwipeRefreshLayout.class);
        target.rvSubscriptionHistory = Utils.findRequiredViewAsType(source, R.id.rvSubscriptionHistory, "field 'rvSubscriptionHistory'", RecyclerView.class);
        target.llNoSubscriptionHistory = Utils.findRequiredViewAsType(source, R.id.ll_no_subscription_history, "field 'llNoSubscriptionHistory'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReportSubscriptionHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references after unbinding.
        target.srlSubscriptionHistory = null;
        target.rvSubscriptionHistory = null;
        target.llNoSubscriptionHistory = null;
    }
}
