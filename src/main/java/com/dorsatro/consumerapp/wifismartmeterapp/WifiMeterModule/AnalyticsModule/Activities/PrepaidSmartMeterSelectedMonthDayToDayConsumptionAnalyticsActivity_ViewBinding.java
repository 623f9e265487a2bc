/*
 * Binds the view fields of PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity to
 * its inflated layout and releases them on unbind. The constructor looks up a RecyclerView for the
 * month's rows, Medium text views for the totals, several cards, a no-data LinearLayout and a
 * ScrollView for the available-data case. unbind nulls the same 11 fields and rejects a repeat
 * call.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which is how a second unbind is
   * detected.
   */
  private PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity target;

  @UiThread
  public PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity_ViewBinding(
      PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity target) {
    // Looks views up under the window's decor view, so the layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity_ViewBinding(
      PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView under rvMonthConsumptionPrepaid.
    target.rvMonthConsumptionPrepaid = Utils.findRequiredViewAsType(source, R.id.rvMonthConsumptionPrepaid, "field 'rvMonthConsumptionPrepaid'", RecyclerView.class);
    target.tvTotalConsumption = Utils.findRequiredViewAsType(source, R.id.tvTotalConsumption, "field 'tvTotalConsumption'", CustomAppTextViewMedium.class);
    target.tvTotalRecharge = Utils.findRequiredViewAsType(source, R.id.tvTotalRecharge, "field 'tvTotalRecharge'", CustomAppTextViewMedium.class);
    target.tvTotalConsumptionWithoutCAM = Utils.findRequiredViewAsType(source, R.id.tvTotalConsumptionWithoutCAM, "field 'tvTotalConsumptionWithoutCAM'", CustomAppTextViewMedium.class);
    // llNoDataAvailable and svDataAvailable are two separate containers, and both have to exist in
    // the layout for binding to succeed.
    target.llNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.llNoDataAvailable, "field 'llNoDataAvailable'", LinearLayout.class);
    target.svDataAvailable = Utils.findRequiredViewAsType(source, R.id.svDataAvailable, "field 'svDataAvailable'", ScrollView.class);
    // Binds three cards, cvTotalConsumptionAndCAMCharges, cvTotalConsumption and cvTotalRecharge,
    // each under its own id.
    target.cvTotalConsumptionAndCAMCharges = Utils.findRequiredViewAsType(source, R.id.cvTotalConsumptionAndCAMCharges, "field 'cvTotalConsumptionAndCAMCharges'", CardView.class);
    target.cvTotalConsumption = Utils.findRequiredViewAsType(source, R.id.cvTotalConsumption, "field 'cvTotalConsumption'", CardView.class);
    target.cvTotalRecharge = Utils.findRequiredViewAsType(source, R.id.cvTotalRecharge, "field 'cvTotalRecharge'", CardView.class);
    target.tvCAMCharges = Utils.findRequiredViewAsType(source, R.id.tvCAMCharges, "field 'tvCAMCharges'", CustomAppTextViewMedium.class);
    // The CAM label is the only Regular text view here; the value views are Medium, and a type
    // mismatch in the layout makes the lookup throw.
    target.tvCAMChargesLabel = Utils.findRequiredViewAsType(source, R.id.tvCAMChargesLabel, "field 'tvCAMChargesLabel'", CustomAppTextViewRegular.class);
  }

  @Override
  public void unbind() {
    PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity target = this.target;
    // The "Bindings already cleared." exception is thrown when unbind is called after a previous
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMonthConsumptionPrepaid = null;
    target.tvTotalConsumption = null;
    target.tvTotalRecharge = null;
    target.tvTotalConsumptionWithoutCAM = null;
    target.llNoDataAvailable = null;
    target.svDataAvailable = null;
    target.cvTotalConsumptionAndCAMCharges = null;
    target.cvTotalConsumption = null;
    target.cvTotalRecharge = null;
    target.tvCAMCharges = null;
    target.tvCAMChargesLabel = null;
  }
}
