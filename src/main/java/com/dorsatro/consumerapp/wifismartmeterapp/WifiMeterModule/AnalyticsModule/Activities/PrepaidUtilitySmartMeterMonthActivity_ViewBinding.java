/*
 * Binds eight views of the prepaid month screen to fields on its activity, and clears them again
 * later. The constructor looks up each view in the source view by resource id, checks its type and
 * assigns it to the matching field. unbind() sets every bound field back to null. The one-argument
 * constructor needs the activity's layout in place first, and unbind() may run only once per
 * instance.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class PrepaidUtilitySmartMeterMonthActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in and later cleared; it stays non-null from construction
   * until the first unbind(), which uses null as the already-unbound marker.
   */
  private PrepaidUtilitySmartMeterMonthActivity target;

  public PrepaidUtilitySmartMeterMonthActivity_ViewBinding(
      PrepaidUtilitySmartMeterMonthActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // no id is found and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PrepaidUtilitySmartMeterMonthActivity_ViewBinding(
      PrepaidUtilitySmartMeterMonthActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the hierarchy or the view is
    // not the requested class. Lookups run top to bottom, so a failure leaves the fields above it
    // assigned and the rest unset.
    target.rvMonthConsumptionPrepaid = Utils.findRequiredViewAsType(source, R.id.rvMonthConsumptionPrepaid, "field 'rvMonthConsumptionPrepaid'", RecyclerView.class);
    target.tvTotalConsumption = Utils.findRequiredViewAsType(source, R.id.tvTotalConsumption, "field 'tvTotalConsumption'", CustomAppTextViewMedium.class);
    target.tvTotalRecharge = Utils.findRequiredViewAsType(source, R.id.tvTotalRecharge, "field 'tvTotalRecharge'", CustomAppTextViewMedium.class);
    target.llNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.llNoDataAvailable, "field 'llNoDataAvailable'", LinearLayout.class);
    target.svDataAvailable = Utils.findRequiredViewAsType(source, R.id.svDataAvailable, "field 'svDataAvailable'", ScrollView.class);
    target.cvTotalConsumptionAndFixedCharges = Utils.findRequiredViewAsType(source, R.id.cvTotalConsumptionAndFixedCharges, "field 'cvTotalConsumptionAndFixedCharges'", CardView.class);
    target.cvTotalRecharge = Utils.findRequiredViewAsType(source, R.id.cvTotalRecharge, "field 'cvTotalRecharge'", CardView.class);
    target.tvFixedCharges = Utils.findRequiredViewAsType(source, R.id.tvFixedCharges, "field 'tvFixedCharges'", CustomAppTextViewMedium.class);
  }

  @Override
  public void unbind() {
    PrepaidUtilitySmartMeterMonthActivity target = this.target;
    // A second call fails here because this.target was nulled below on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMonthConsumptionPrepaid = null;
    target.tvTotalConsumption = null;
    target.tvTotalRecharge = null;
    target.llNoDataAvailable = null;
    target.svDataAvailable = null;
    target.cvTotalConsumptionAndFixedCharges = null;
    target.cvTotalRecharge = null;
    target.tvFixedCharges = null;
  }
}
