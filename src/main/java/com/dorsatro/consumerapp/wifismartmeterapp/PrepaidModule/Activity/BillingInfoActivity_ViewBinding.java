/*
 * Connects the billing screen's layout to BillingInfoActivity. A constructor looks up each
 * required view by ID under a root view and stores it in the matching activity field: 7
 * RelativeLayout rows, 8 CustomAppTextViewRegular values, two LinearLayout containers, the
 * CustomSwipeRefreshLayout and a BarChart. unbind later sets the same fields back to null and
 * drops the held activity. The constructors must run after the activity's content is set, or the
 * lookups fail. unbind may be called only once per binding.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.PrepaidModule.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class BillingInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and that null also marks the
     * binding as already cleared.
     */
    private BillingInfoActivity target;



    /**
     * Uses the window's decor view as the lookup root, so every ID is searched across the whole
     * window content.
     */
    public BillingInfoActivity_ViewBinding(BillingInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes the lookup root explicitly; all views below must be descendants of source.
     */
    public BillingInfoActivity_ViewBinding(BillingInfoActivity target, View source) {
        this.target = target;

        // Each lookup finds the view with this ID under source and casts it to the given class; a
        // missing ID or a wrong type throws, and the quoted field name goes into the error
        // message.
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", CustomSwipeRefreshLayout.class);
        target.llBillingInfo = Utils.findRequiredViewAsType(source, R.id.llBillingInfo, "field 'llBillingInfo'", LinearLayout.class);
        // The ID here is llBillingDataNotAvailable while the field is llNoDataAvailable, so
        // searching by one name won't reveal the other.
        target.llNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.llBillingDataNotAvailable, "field 'llNoDataAvailable'", LinearLayout.class);
        target.rlTotalBillPayment = Utils.findRequiredViewAsType(source, R.id.rlTotalBillPayment, "field 'rlTotalBillPayment'", RelativeLayout.class);
        target.rlEnergyCharges = Utils.findRequiredViewAsType(source, R.id.rlEnergyCharges, "field 'rlEnergyCharges'", RelativeLayout.class);
        target.rlDiesel = Utils.findRequiredViewAsType(source, R.id.rlDiesel, "field 'rlDiesel'", RelativeLayout.class);
        target.rlSolar = Utils.findRequiredViewAsType(source, R.id.rlSolar, "field 'rlSolar'", RelativeLayout.class);
        target.rlDiscom = Utils.findRequiredViewAsType(source, R.id.rlDiscom, "field 'rlDiscom'", RelativeLayout.class);
        target.rlServiceCharges = Utils.findRequiredViewAsType(source, R.id.rlServiceCharges, "field 'rlServiceCharges'", RelativeLayout.class);
        target.rlMaintenance = Utils.findRequiredViewAsType(source, R.id.rlMaintenance, "field 'rlMaintenance'", RelativeLayout.class);
        target.rlCommonArea = Utils.findRequiredViewAsType(source, R.id.rlCommonArea, "field 'rlCommonArea'", RelativeLayout.class);
        target.tvTotalAmountSpent = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountSpent, "field 'tvTotalAmountSpent'", CustomAppTextViewRegular.class);
        target.tvTotalBillPayment = Utils.findRequiredViewAsType(source, R.id.tvTotalBillPayment, "field 'tvTotalBillPayment'", CustomAppTextViewRegular.class);
        target.tvEnergyCharges = Utils.findRequiredViewAsType(source, R.id.tvEnergyCharges, "field 'tvEnergyCharges'", CustomAppTextViewRegular.class);
        target.tvDiesel = Utils.findRequiredViewAsType(source, R.id.tvDiesel, "field 'tvDiesel'", CustomAppTextViewRegular.class);
        target.tvSolar = Utils.findRequiredViewAsType(source, R.id.tvSolar, "field 'tvSolar'", CustomAppTextViewRegular.class);
        target.tvDiscom = Utils.findRequiredViewAsType(source, R.id.tvDiscom, "field 'tvDiscom'", CustomAppTextViewRegular.class);
        target.tvServiceCharges = Utils.findRequiredViewAsType(source, R.id.tvServiceCharges, "field 'tvServiceCharges'", CustomAppTextViewRegular.class);
        target.tvMaintenance = Utils.findRequiredViewAsType(source, R.id.tvMaintenance, "field 'tvMaintenance'", CustomAppTextViewRegular.class);
        target.tvCommonArea = Utils.findRequiredViewAsType(source, R.id.tvCommonArea, "field 'tvCommonArea'", CustomAppTextViewRegular.class);
        // The chart is bound like the other views; nothing here configures it.
        target.ChargesBarChart = Utils.findRequiredViewAsType(source, R.id.ChargesBarChart, "field 'ChargesBarChart'", BarChart.class);
    }

    @Override
    public void unbind() {
        BillingInfoActivity target = this.target;
        // A second unbind call fails fast here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the binding no longer holds the activity once
        // unbind starts.
        this.target = null;


        // Nulling each field stops the activity from holding its view hierarchy; any field read
        // after this point returns null.
        target.swipeContainer = null;
        target.llBillingInfo = null;
        target.llNoDataAvailable = null;
        target.rlTotalBillPayment = null;
        target.rlEnergyCharges = null;
        target.rlDiesel = null;
        target.rlSolar = null;
        target.rlDiscom = null;
        target.rlServiceCharges = null;
        target.rlMaintenance = null;
        target.rlCommonArea = null;
        target.tvTotalAmountSpent = null;
        target.tvTotalBillPayment = null;
        target.tvEnergyCharges = null;
        target.tvDiesel = null;
        target.tvSolar = null;
        target.tvDiscom = null;
        target.tvServiceCharges = null;
        target.tvMaintenance = null;
        target.tvCommonArea = null;
        target.ChargesBarChart = null;

    }
}
