/*
 * Fills the view fields of PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity from its
 * inflated layout and clears them on unbind. The second constructor assigns each field by id, and
 * unbind sets the same fields back to null. The target reference is dropped on the first unbind,
 * so a second call throws instead of touching the activity again. Until construction finishes, or
 * after unbind, the activity's fields are null.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses null here to detect a
   * repeated call.
   */
  private PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity target;

  @UiThread
  public PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity_ViewBinding(
      PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run on
    // the target.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity_ViewBinding(
      PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity target, View source) {
    // Each lookup throws if the id is missing or the view has a different class; the quoted field
    // name is used only to build that error message.
    this.target = target;

    // The field type is the app's CustomSwipeRefreshLayout, so the layout element with this id
    // must be that class or a subclass.
    target.SwipeToRefresh = Utils.findRequiredViewAsType(source, R.id.SwipeToRefresh, "field 'SwipeToRefresh'", CustomSwipeRefreshLayout.class);
    target.llCurrentConsumptionRate = Utils.findRequiredViewAsType(source, R.id.llCurrentConsumptionRate, "field 'llCurrentConsumptionRate'", LinearLayout.class);
    // The field name has an "ll" prefix that the id
    // labelForSelectedDayConsumptionComparisonWithBestDayConsumption lacks, so renaming either one
    // alone would not keep them matched.
    target.llLabelForSelectedDayConsumptionComparisonWithBestDayConsumption = Utils.findRequiredViewAsType(source, R.id.labelForSelectedDayConsumptionComparisonWithBestDayConsumption, "field 'llLabelForSelectedDayConsumptionComparisonWithBestDayConsumption'", LinearLayout.class);
    target.llBestDayConsumptionInRupeesAndkWh = Utils.findRequiredViewAsType(source, R.id.llBestDayConsumptionInRupeesAndkWh, "field 'llBestDayConsumptionInRupeesAndkWh'", LinearLayout.class);
    target.tvLabelForSelectedDate = Utils.findRequiredViewAsType(source, R.id.tvLabelForSelectedDate, "field 'tvLabelForSelectedDate'", CustomAppTextViewRegular1.class);
    target.llNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.llNoDataAvailable, "field 'llNoDataAvailable'", LinearLayout.class);
    // Two separate BarChart fields are bound, from the ids BarChartHourToHourConsumption and
    // GroupedBarChartHourToHourConsumption, so the layout must contain both charts.
    target.mHourToHourConsumptionBarGraph = Utils.findRequiredViewAsType(source, R.id.BarChartHourToHourConsumption, "field 'mHourToHourConsumptionBarGraph'", BarChart.class);
    target.mHourToHourConsumptionGroupedBarGraph = Utils.findRequiredViewAsType(source, R.id.GroupedBarChartHourToHourConsumption, "field 'mHourToHourConsumptionGroupedBarGraph'", BarChart.class);
    // The text fields from here on use CustomAppTextViewRegular1 from the CustomAutoFitTextView
    // package, not the CustomAppTextViews classes used by the other bindings.
    target.tvTodayTotalConsumptionInkWh = Utils.findRequiredViewAsType(source, R.id.tvTodayTotalConsumptionInkWh, "field 'tvTodayTotalConsumptionInkWh'", CustomAppTextViewRegular1.class);
    target.tvTodayTotalConsumptionInRupees = Utils.findRequiredViewAsType(source, R.id.tvTodayTotalConsumptionInRupees, "field 'tvTodayTotalConsumptionInRupees'", CustomAppTextViewRegular1.class);
    target.tvBestDayTotalConsumptionInRupees = Utils.findRequiredViewAsType(source, R.id.tvBestDayTotalConsumptionInRupees, "field 'tvBestDayTotalConsumptionInRupees'", CustomAppTextViewRegular1.class);
    target.tvBestDayTotalConsumptionInkWh = Utils.findRequiredViewAsType(source, R.id.tvBestDayTotalConsumptionInkWh, "field 'tvBestDayTotalConsumptionInkWh'", CustomAppTextViewRegular1.class);
    target.tvInstantaneousLoad = Utils.findRequiredViewAsType(source, R.id.tvInstantaneousLoad, "field 'tvInstantaneousLoad'", CustomAppTextViewRegular1.class);
    target.tvInstantLoadLastUpdatedTime = Utils.findRequiredViewAsType(source, R.id.tvInstantLoadLastUpdatedTime, "field 'tvInstantLoadLastUpdatedTime'", CustomAppTextViewRegular1.class);
    target.llDailyConsumption = Utils.findRequiredViewAsType(source, R.id.llDailyConsumption, "field 'llDailyConsumption'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrepaidSmartMeterSelectedDateHourToHourConsumptionActivity target = this.target;
    // A second unbind fails here with "Bindings already cleared." rather than silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 15 fields that the constructor assigned, in the same order, so adding a
    // binding means adding a matching line here.
    target.SwipeToRefresh = null;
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
  }
}
