/*
 * Connects the recharge history screen's layout to RechargeHistoryActivity. A constructor looks up
 * each required view by ID, including the list, the empty-history container, the month and year
 * labels and the left and right image views, and stores it in the activity. unbind nulls the same
 * fields and releases the activity. It works only once per binding.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class RechargeHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; null after unbind, and that null is what the guard in unbind checks.
     */
    private RechargeHistoryActivity target;



    /**
     * Searches the whole window via its decor view, so the layout must already be set.
     */
    public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity target, View source) {
        this.target = target;

        target.llRechargeHistory = Utils.findRequiredViewAsType(source, R.id.llRechargeHistory, "field 'llRechargeHistory'", LinearLayout.class);
        // Field names differ from IDs here: rv_recharge_history fills mRechargeHistoryView, and
        // ll_no_recharge_history fills mNoRechargeHistory.
        target.mRechargeHistoryView = Utils.findRequiredViewAsType(source, R.id.rv_recharge_history, "field 'mRechargeHistoryView'", RecyclerView.class);
        target.mNoRechargeHistory = Utils.findRequiredViewAsType(source, R.id.ll_no_recharge_history, "field 'mNoRechargeHistory'", LinearLayout.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", CustomAppTextViewMedium.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", CustomAppTextViewMedium.class);
        // The two image views are only bound here; any click handling is left to the activity.
        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", CustomAppTextViewMedium.class);
    }

    @Override
    public void unbind() {
        RechargeHistoryActivity target = this.target;
        // Throws on a repeated unbind rather than touching fields of an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fields lets the views be released while the activity object itself may live
        // on.
        target.llRechargeHistory = null;
        target.mRechargeHistoryView = null;
        target.mNoRechargeHistory = null;
        target.tvMonth = null;
        target.tvYear = null;
        target.iv_left = null;
        target.iv_right = null;
        target.tvText = null;
    }
}
