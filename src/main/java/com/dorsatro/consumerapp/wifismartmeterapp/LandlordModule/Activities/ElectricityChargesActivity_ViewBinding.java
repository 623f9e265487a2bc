/*
 * Connects the layout's views to the fields of ElectricityChargesActivity and clears them again.
 * Both constructors find each view by id under a root view and assign it to the matching field;
 * unbind sets all sixteen fields back to null and may be called only once.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

/**
 * The target field keeps the activity until unbind; it also serves as the marker that the views
 * are still bound.
 */
public class ElectricityChargesActivity_ViewBinding implements Unbinder {
    private ElectricityChargesActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public ElectricityChargesActivity_ViewBinding(ElectricityChargesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails immediately when a view with that id is missing or of another type. The
     * field name in the message identifies which one failed.
     */
    public ElectricityChargesActivity_ViewBinding(ElectricityChargesActivity target, View source) {
        this.target = target;

        target.cvEBCharges = Utils.findRequiredViewAsType(source, R.id.cvEBCharges, "field 'cvEBCharges'", CardView.class);
        target.llEBCharges = Utils.findRequiredViewAsType(source, R.id.llEBCharges, "field 'llEBCharges'", LinearLayout.class);
        target.tvCurrentEBPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrentEBPrice, "field 'tvCurrentEBPrice'", CustomAppTextViewMedium.class);
        target.llUpdateEBPrice = Utils.findRequiredViewAsType(source, R.id.llUpdateEBPrice, "field 'llUpdateEBPrice'", LinearLayout.class);
        target.btUpdateEBPrice = Utils.findRequiredViewAsType(source, R.id.btUpdateEBPrice, "field 'btUpdateEBPrice'", Button.class);
        target.cvDGCharges = Utils.findRequiredViewAsType(source, R.id.cvDGCharges, "field 'cvDGCharges'", CardView.class);
        target.llDGCharges = Utils.findRequiredViewAsType(source, R.id.llDGCharges, "field 'llDGCharges'", LinearLayout.class);
        target.tvCurrentDGPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrentDGPrice, "field 'tvCurrentDGPrice'", CustomAppTextViewMedium.class);
        target.llUpdateDGPrice = Utils.findRequiredViewAsType(source, R.id.llUpdateDGPrice, "field 'llUpdateDGPrice'", LinearLayout.class);
        target.btUpdateDGPrice = Utils.findRequiredViewAsType(source, R.id.btUpdateDGPrice, "field 'btUpdateDGPrice'", Button.class);
        target.cvCAMCharges = Utils.findRequiredViewAsType(source, R.id.cvCAMCharges, "field 'cvCAMCharges'", CardView.class);
        target.llCAMCharges = Utils.findRequiredViewAsType(source, R.id.llCAMCharges, "field 'llCAMCharges'", LinearLayout.class);
        target.tvCurrentCAMPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrentCAMPrice, "field 'tvCurrentCAMPrice'", CustomAppTextViewMedium.class);
        target.llUpdateCAMPrice = Utils.findRequiredViewAsType(source, R.id.llUpdateCAMPrice, "field 'llUpdateCAMPrice'", LinearLayout.class);
        target.btUpdateCAMPrice = Utils.findRequiredViewAsType(source, R.id.btUpdateCAMPrice, "field 'btUpdateCAMPrice'", Button.class);
        target.llUpdateCharges = Utils.findRequiredViewAsType(source, R.id.llUpdateCharges, "field 'llUpdateCharges'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ElectricityChargesActivity target = this.target;
        // A second call throws instead of passing silently. The nulling that follows stops the
        // activity from holding views after its layout is gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvEBCharges = null;
        target.llEBCharges = null;
        target.tvCurrentEBPrice = null;
        target.llUpdateEBPrice = null;
        target.btUpdateEBPrice = null;
        target.cvDGCharges = null;
        target.llDGCharges = null;
        target.tvCurrentDGPrice = null;
        target.llUpdateDGPrice = null;
        target.btUpdateDGPrice = null;
        target.cvCAMCharges = null;
        target.llCAMCharges = null;
        target.tvCurrentCAMPrice = null;
        target.llUpdateCAMPrice = null;
        target.btUpdateCAMPrice = null;
        target.llUpdateCharges = null;
    }
}
