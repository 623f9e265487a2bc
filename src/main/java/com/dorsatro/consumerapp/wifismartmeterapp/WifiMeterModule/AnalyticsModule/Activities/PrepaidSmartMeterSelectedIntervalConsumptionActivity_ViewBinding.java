/*
 * Connects the view fields of PrepaidSmartMeterSelectedIntervalConsumptionActivity to its inflated
 * layout, then releases them on unbind. The constructor looks up a plain set of tooltip views, an
 * EBDG set of tooltip views and a card that holds a bar chart. unbind nulls each of those fields
 * and then refuses a second call.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class PrepaidSmartMeterSelectedIntervalConsumptionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; the null check there turns any later call into an
   * IllegalStateException.
   */
  private PrepaidSmartMeterSelectedIntervalConsumptionActivity target;

  @UiThread
  public PrepaidSmartMeterSelectedIntervalConsumptionActivity_ViewBinding(
      PrepaidSmartMeterSelectedIntervalConsumptionActivity target) {
    // Starts the search from the decor view of the target's window, which has to hold the content
    // view by then.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepaidSmartMeterSelectedIntervalConsumptionActivity_ViewBinding(
      PrepaidSmartMeterSelectedIntervalConsumptionActivity target, View source) {
    this.target = target;

    target.rlConsumptionInInterval = Utils.findRequiredViewAsType(source, R.id.rlConsumptionInInterval, "field 'rlConsumptionInInterval'", RelativeLayout.class);
    // The id ll_no_analytical_data_available differs from the field name llNoDataAvailable, so a
    // search by field name will not find this layout id.
    target.llNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.ll_no_analytical_data_available, "field 'llNoDataAvailable'", LinearLayout.class);
    // The plain tooltip card holds three Regular text views for start time, end time and interval
    // consumption.
    target.cvToolTip = Utils.findRequiredViewAsType(source, R.id.cvToolTip, "field 'cvToolTip'", CardView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", CustomAppTextViewRegular.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", CustomAppTextViewRegular.class);
    target.tvConsumptionInInterval = Utils.findRequiredViewAsType(source, R.id.tvConsumptionInInterval, "field 'tvConsumptionInInterval'", CustomAppTextViewRegular.class);
    // The EBDG tooltip adds two fields that the plain card lacks, tvConsumptionEBDG and
    // tvConsumptionDivisionEBDG, and both are of the Medium text class.
    target.cvToolTipEBDG = Utils.findRequiredViewAsType(source, R.id.cvToolTipEBDG, "field 'cvToolTipEBDG'", CardView.class);
    target.tvStartTimeEBDG = Utils.findRequiredViewAsType(source, R.id.tvStartTimeEBDG, "field 'tvStartTimeEBDG'", CustomAppTextViewRegular.class);
    target.tvEndTimeEBDG = Utils.findRequiredViewAsType(source, R.id.tvEndTimeEBDG, "field 'tvEndTimeEBDG'", CustomAppTextViewRegular.class);
    target.tvConsumptionEBDG = Utils.findRequiredViewAsType(source, R.id.tvConsumptionEBDG, "field 'tvConsumptionEBDG'", CustomAppTextViewMedium.class);
    target.tvConsumptionInIntervalEBDG = Utils.findRequiredViewAsType(source, R.id.tvConsumptionInIntervalEBDG, "field 'tvConsumptionInIntervalEBDG'", CustomAppTextViewRegular.class);
    target.tvConsumptionDivisionEBDG = Utils.findRequiredViewAsType(source, R.id.tvConsumptionDivisionEBDG, "field 'tvConsumptionDivisionEBDG'", CustomAppTextViewMedium.class);
    target.cvBarGraph = Utils.findRequiredViewAsType(source, R.id.cvBarGraph, "field 'cvBarGraph'", CardView.class);
    // The field name starts with a capital letter, and it must be typed exactly like that wherever
    // the activity reads it.
    target.BarChartForHourlyConsumption = Utils.findRequiredViewAsType(source, R.id.BarChartForHourlyConsumption, "field 'BarChartForHourlyConsumption'", BarChart.class);
  }

  @Override
  public void unbind() {
    PrepaidSmartMeterSelectedIntervalConsumptionActivity target = this.target;
    // Fails with "Bindings already cleared." when unbind runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the 14 fields set in the constructor, so the activity keeps no references to views
    // after unbind.
    target.rlConsumptionInInterval = null;
    target.llNoDataAvailable = null;
    target.cvToolTip = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvConsumptionInInterval = null;
    target.cvToolTipEBDG = null;
    target.tvStartTimeEBDG = null;
    target.tvEndTimeEBDG = null;
    target.tvConsumptionEBDG = null;
    target.tvConsumptionInIntervalEBDG = null;
    target.tvConsumptionDivisionEBDG = null;
    target.cvBarGraph = null;
    target.BarChartForHourlyConsumption = null;
  }
}
