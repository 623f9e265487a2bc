/*
 * Binds the activity's two @BindView fields to their views by id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root view. findRequiredViewAsType throws if an id is absent or the view has
 * the wrong type, so binding fails at once instead of leaving a null field.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot.Activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class ApplianceEnergyConsumptionRateActivity_ViewBinding implements Unbinder {
  private ApplianceEnergyConsumptionRateActivity target;

  public ApplianceEnergyConsumptionRateActivity_ViewBinding(
      ApplianceEnergyConsumptionRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplianceEnergyConsumptionRateActivity_ViewBinding(
      ApplianceEnergyConsumptionRateActivity target, View source) {
    this.target = target;

    target.tvApplianceConsumptionRate = Utils.findRequiredViewAsType(source, R.id.tvApplianceConsumptionRate, "field 'tvApplianceConsumptionRate'", CustomAppTextViewMedium.class);
    target.mlcRealTimePlotting = Utils.findRequiredViewAsType(source, R.id.lcRealTimePlotting, "field 'mlcRealTimePlotting'", LineChart.class);
  }

  @Override
  public void unbind() {
    ApplianceEnergyConsumptionRateActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplianceConsumptionRate = null;
    target.mlcRealTimePlotting = null;
  }
}
