/*
 * Binds the selected-month daily consumption screen's list, bar chart and layout containers to
 * fields on its activity. The constructor finds each id under the source view, checks its type and
 * assigns it. unbind() clears them once, and a later call is refused.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity_ViewBinding implements Unbinder {
  private WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity target;

  public WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity_ViewBinding(
      WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity_ViewBinding(
      WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity target, View source) {
    this.target = target;

    // The RecyclerView field uses id recyclerViewForDayToDayConsumption, which differs from the
    // field name.
    target.mRecyclerViewForSelectedMonthDayToDayConsumption = Utils.findRequiredViewAsType(source, R.id.recyclerViewForDayToDayConsumption, "field 'mRecyclerViewForSelectedMonthDayToDayConsumption'", RecyclerView.class);
    target.BarChartForSelectedMonthDayToDayConsumption = Utils.findRequiredViewAsType(source, R.id.BarChartForSelectedMonthDayToDayConsumption, "field 'BarChartForSelectedMonthDayToDayConsumption'", BarChart.class);
    // The cvDataAvailable field is typed and checked as a CoordinatorLayout.
    target.cvDataAvailable = Utils.findRequiredViewAsType(source, R.id.cvDataAvailable, "field 'cvDataAvailable'", CoordinatorLayout.class);
    target.llNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.llNoDataAvailable, "field 'llNoDataAvailable'", LinearLayout.class);
    // The layout id is ll_diff_label_layout.
    target.llDiffLabelsLayout = Utils.findRequiredViewAsType(source, R.id.ll_diff_label_layout, "field 'llDiffLabelsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity target = this.target;
    // Throws if unbind() already ran, because this.target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewForSelectedMonthDayToDayConsumption = null;
    target.BarChartForSelectedMonthDayToDayConsumption = null;
    target.cvDataAvailable = null;
    target.llNoDataAvailable = null;
    target.llDiffLabelsLayout = null;
  }
}
