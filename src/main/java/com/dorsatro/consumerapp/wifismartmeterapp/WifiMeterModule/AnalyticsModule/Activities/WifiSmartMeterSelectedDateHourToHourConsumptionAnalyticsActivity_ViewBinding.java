/*
 * Binds the selected-date hourly consumption screen's views to fields on its activity: two bar
 * charts, several text views and a few layout sections. The constructor resolves each resource id
 * in the given root, checks the view's class and assigns the field. unbind() clears them all. The
 * activity's layout must be set before the one-argument constructor runs, and unbind() can only
 * run once.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by the first unbind(), which later calls check to
   * refuse a repeat.
   */
  private WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity target;

  public WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity_ViewBinding(
      WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity target) {
    // The decor view is the lookup root, so it only contains the screen's views once the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  public WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity_ViewBinding(
      WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity target, View source) {
    this.target = target;

    target.llCurrentConsumptionRate = Utils.findRequiredViewAsType(source, R.id.llCurrentConsumptionRate, "field 'llCurrentConsumptionRate'", LinearLayout.class);
    // This LinearLayout field is bound from id
    // labelForSelectedDayConsumptionComparisonWithBestDayConsumption, which lacks the field's ll
    // prefix.
    target.llLabelForSelectedDayConsumptionComparisonWithBestDayConsumption = Utils.findRequiredViewAsType(source, R.id.labelForSelectedDayConsumptionComparisonWithBestDayConsumption, "field 'llLabelForSelectedDayConsumptionComparisonWithBestDayConsumption'", LinearLayout.class);
    target.llBestDayConsumptionInRupeesAndkWh = Utils.findRequiredViewAsType(source, R.id.llBestDayConsumptionInRupeesAndkWh, "field 'llBestDayConsumptionInRupeesAndkWh'", LinearLayout.class);
    // The text fields here expect CustomAppTextViewRegular1 from the auto-fit package.
    // findRequiredViewAsType throws if the layout supplies another class under the same id.
    target.tvLabelForSelectedDate = Utils.findRequiredViewAsType(source, R.id.tvLabelForSelectedDate, "field 'tvLabelForSelectedDate'", CustomAppTextViewRegular1.class);
    target.llNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.llNoDataAvailable, "field 'llNoDataAvailable'", LinearLayout.class);
    // Two separate BarChart fields come from distinct ids, BarChartHourToHourConsumption and
    // GroupedBarChartHourToHourConsumption. Swapping the ids would give each field the other chart
    // without any error.
    target.mHourToHourConsumptionBarGraph = Utils.findRequiredViewAsType(source, R.id.BarChartHourToHourConsumption, "field 'mHourToHourConsumptionBarGraph'", BarChart.class);
    target.mHourToHourConsumptionGroupedBarGraph = Utils.findRequiredViewAsType(source, R.id.GroupedBarChartHourToHourConsumption, "field 'mHourToHourConsumptionGroupedBarGraph'", BarChart.class);
    target.tvTodayTotalConsumptionInkWh = Utils.findRequiredViewAsType(source, R.id.tvTodayTotalConsumptionInkWh, "field 'tvTodayTotalConsumptionInkWh'", CustomAppTextViewRegular1.class);
    target.tvTodayTotalConsumptionInRupees = Utils.findRequiredViewAsType(source, R.id.tvTodayTotalConsumptionInRupees, "field 'tvTodayTotalConsumptionInRupees'", CustomAppTextViewRegular1.class);
    target.tvBestDayTotalConsumptionInRupees = Utils.findRequiredViewAsType(source, R.id.tvBestDayTotalConsumptionInRupees, "field 'tvBestDayTotalConsumptionInRupees'", CustomAppTextViewRegular1.class);
    target.tvBestDayTotalConsumptionInkWh = Utils.findRequiredViewAsType(source, R.id.tvBestDayTotalConsumptionInkWh, "field 'tvBestDayTotalConsumptionInkWh'", CustomAppTextViewRegular1.class);
    target.tvInstantaneousLoad = Utils.findRequiredViewAsType(source, R.id.tvInstantaneousLoad, "field 'tvInstantaneousLoad'", CustomAppTextViewRegular1.class);
    target.tvInstantLoadLastUpdatedTime = Utils.findRequiredViewAsType(source, R.id.tvInstantLoadLastUpdatedTime, "field 'tvInstantLoadLastUpdatedTime'", CustomAppTextViewRegular1.class);
    target.llDailyConsumption = Utils.findRequiredViewAsType(source, R.id.llDailyConsumption, "field 'llDailyConsumption'", LinearLayout.class);
    target.svSelectedDateConsumption = Utils.findRequiredViewAsType(source, R.id.svSelectedDateConsumption, "field 'svSelectedDateConsumption'", ScrollView.class);
  }

  @Override
  public void unbind() {
    WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity target = this.target;
    // Rejects a second unbind() with IllegalStateException, since the first call left this.target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's hold on the views once the bindings are no longer
    // needed.
    target.llCurrentConsumptionRate = null;
    target.llLabelForSelectedDayConsumptionComparisonWithBestDayConsumption = null;
    target.llBestDayConsumptionInRupeesAndkWh = null;
    target.tvLabelForSelectedDate = null;
    target.llNoDataAvailable = null;
    target.mHourToHourConsumptionBarGraph = null;
    target.mHourToHourConsumptionGroupedBarGraph = null;
    target.tvTodayTotalConsumptionInkWh = null;
    target.tvTodayTotalConsumptionInRupees = null;
    target.tvBestDayTotalConsumptionInRupees = null;
    target.tvBestDayTotalConsumptionInkWh = null;
    target.tvInstantaneousLoad = null;
    target.tvInstantLoadLastUpdatedTime = null;
    target.llDailyConsumption = null;
    target.svSelectedDateConsumption = null;
  }
}
