/*
 * Connects the main analytics dashboard activity to the views in its layout, and disconnects them
 * again. The two-argument constructor searches a root view for about three dozen resource ids,
 * covering charts, pagers, tabs, a swipe-refresh container, text views and layout sections. It
 * checks each match against the expected class and stores it in a field of the activity. unbind()
 * releases all of them. The bindings must be created after the activity's content view is set, and
 * each instance can be unbound only once.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewMedium;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAppTextViews.CustomAppTextViewRegular;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewMedium1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.viewpagerindicator.CirclePageIndicator;

public class WifiSmartMeterAnalyticsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() replaces it with null, which is how repeated unbinding
   * is detected.
   */
  private WifiSmartMeterAnalyticsActivity target;

  public WifiSmartMeterAnalyticsActivity_ViewBinding(WifiSmartMeterAnalyticsActivity target) {
    // Delegates with the decor view as root, which holds the content view only after
    // setContentView, so constructing earlier makes the first required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public WifiSmartMeterAnalyticsActivity_ViewBinding(WifiSmartMeterAnalyticsActivity target,
      View source) {
    this.target = target;

    // Field names do not always match layout ids. Here the LineChart (MPAndroidChart) comes from
    // id LineChartForWeekdays, so renaming an id means changing the R.id reference, not the field
    // string.
    target.mLineChartForWeekdays = Utils.findRequiredViewAsType(source, R.id.LineChartForWeekdays, "field 'mLineChartForWeekdays'", LineChart.class);
    target.atvWeekday = Utils.findRequiredViewAsType(source, R.id.atvWeekday, "field 'atvWeekday'", CustomAppTextViewRegular.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", CustomSwipeRefreshLayout.class);
    target.AnalyticsTab = Utils.findRequiredViewAsType(source, R.id.AnalyticsTab, "field 'AnalyticsTab'", TabLayout.class);
    target.AnalyticsPager = Utils.findRequiredViewAsType(source, R.id.AnalyticsPager, "field 'AnalyticsPager'", ViewPager.class);
    // The pager indicator field gets its view from id
    // pageIndicatorForSelectedMonthConsumptionSummary, which differs from the field name.
    target.mCirclePagerIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicatorForSelectedMonthConsumptionSummary, "field 'mCirclePagerIndicator'", CirclePageIndicator.class);
    target.rlAnalyticsDashBoard = Utils.findRequiredViewAsType(source, R.id.rlAnalyticsDashBoard, "field 'rlAnalyticsDashBoard'", RelativeLayout.class);
    // The month history list uses id rvMonthConsumption, not an id named after the field.
    target.rvMonthWiseConsumptionHistory = Utils.findRequiredViewAsType(source, R.id.rvMonthConsumption, "field 'rvMonthWiseConsumptionHistory'", RecyclerView.class);
    target.atvTodayConsumption = Utils.findRequiredViewAsType(source, R.id.atvTodayConsumption, "field 'atvTodayConsumption'", CustomAppTextViewRegular.class);
    target.atvTodayConsumptionAnalytics = Utils.findRequiredViewAsType(source, R.id.atvTodayConsumptionAnalytics, "field 'atvTodayConsumptionAnalytics'", CustomAppTextViewRegular.class);
    target.llTodayConsumptionNew = Utils.findRequiredViewAsType(source, R.id.llTodayConsumptionNew, "field 'llTodayConsumptionNew'", LinearLayout.class);
    // This field expects CustomAppTextViewMedium1 from the auto-fit text view package, a different
    // class from the CustomAppTextViewMedium used by the other text fields. A layout using the
    // wrong one fails the type check.
    target.atvConsumptionDetails = Utils.findRequiredViewAsType(source, R.id.atvConsumptionDetails, "field 'atvConsumptionDetails'", CustomAppTextViewMedium1.class);
    target.llSelectedWeekDayConsumption = Utils.findRequiredViewAsType(source, R.id.llSelectedWeekDayConsumption, "field 'llSelectedWeekDayConsumption'", LinearLayout.class);
    target.rlLastFewWeekdaysConsumptionPattern = Utils.findRequiredViewAsType(source, R.id.rlLastFewWeekdaysConsumptionPattern, "field 'rlLastFewWeekdaysConsumptionPattern'", RelativeLayout.class);
    target.llEnergySavingTips = Utils.findRequiredViewAsType(source, R.id.llEnergySavingTips, "field 'llEnergySavingTips'", LinearLayout.class);
    target.vpEnergySavingTips = Utils.findRequiredViewAsType(source, R.id.vpEnergySavingTips, "field 'vpEnergySavingTips'", ViewPager.class);
    target.pbEnergySavingTips = Utils.findRequiredViewAsType(source, R.id.pbEnergySavingTips, "field 'pbEnergySavingTips'", ProgressBar.class);
    target.svAnalyticsDashboard = Utils.findRequiredViewAsType(source, R.id.svAnalyticsDashboard, "field 'svAnalyticsDashboard'", ScrollView.class);
    // The no-data container is looked up by the snake_case id ll_no_analytical_data_available.
    target.llNoAnalyticalDataAvailable = Utils.findRequiredViewAsType(source, R.id.ll_no_analytical_data_available, "field 'llNoAnalyticalDataAvailable'", LinearLayout.class);
    target.llTotalConsumptionSummary = Utils.findRequiredViewAsType(source, R.id.llTotalConsumptionSummary, "field 'llTotalConsumptionSummary'", LinearLayout.class);
    target.tvTodayConsumption = Utils.findRequiredViewAsType(source, R.id.tvTodayConsumption, "field 'tvTodayConsumption'", CustomAppTextViewMedium.class);
    target.tvLastUpdated = Utils.findRequiredViewAsType(source, R.id.tvLastUpdated, "field 'tvLastUpdated'", CustomAppTextViewMedium.class);
    target.tvTotalConsumption = Utils.findRequiredViewAsType(source, R.id.tvTotalConsumption, "field 'tvTotalConsumption'", CustomAppTextViewMedium.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", CustomAppTextViewMedium.class);
    target.tvNoDataAvailableTitle = Utils.findRequiredViewAsType(source, R.id.tvNoDataAvailableTitle, "field 'tvNoDataAvailableTitle'", CustomAppTextViewMedium.class);
    target.tvNoDataAvailableContent = Utils.findRequiredViewAsType(source, R.id.tvNoDataAvailableContent, "field 'tvNoDataAvailableContent'", CustomAppTextViewRegular.class);
    target.llApplianceDetail = Utils.findRequiredViewAsType(source, R.id.llApplianceDetail, "field 'llApplianceDetail'", LinearLayout.class);
    target.llCancelBanner = Utils.findRequiredViewAsType(source, R.id.llCancelBanner, "field 'llCancelBanner'", LinearLayout.class);
    target.llResetPower = Utils.findRequiredViewAsType(source, R.id.llResetPower, "field 'llResetPower'", LinearLayout.class);
    target.btResetPower = Utils.findRequiredViewAsType(source, R.id.btResetPower, "field 'btResetPower'", Button.class);
    target.llMeterRelayState = Utils.findRequiredViewAsType(source, R.id.llMeterRelayState, "field 'llMeterRelayState'", LinearLayout.class);
    // The relay state text comes from id tvMeterRelayState, so the field and the id differ.
    target.tvRelayState = Utils.findRequiredViewAsType(source, R.id.tvMeterRelayState, "field 'tvRelayState'", CustomAppTextViewMedium.class);
    target.llContactUs = Utils.findRequiredViewAsType(source, R.id.llContactUs, "field 'llContactUs'", LinearLayout.class);
    target.llPropertyDetails = Utils.findRequiredViewAsType(source, R.id.llPropertyDetails, "field 'llPropertyDetails'", LinearLayout.class);
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tvRoomNumber, "field 'tvRoomNumber'", CustomAppTextViewMedium.class);
    target.llEnablePushNotification = Utils.findRequiredViewAsType(source, R.id.llEnablePushNotification, "field 'llEnablePushNotification'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WifiSmartMeterAnalyticsActivity target = this.target;
    // Throws when bindings were already cleared, so a second unbind() is an error rather than a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls the holder before clearing the fields, so this binding stops pointing at the activity
    // even though the clearing is done through the local copy.
    this.target = null;

    // After this the activity keeps no references to these views, so any code still touching them
    // after unbind() sees null.
    target.mLineChartForWeekdays = null;
    target.atvWeekday = null;
    target.swipeContainer = null;
    target.AnalyticsTab = null;
    target.AnalyticsPager = null;
    target.mCirclePagerIndicator = null;
    target.rlAnalyticsDashBoard = null;
    target.rvMonthWiseConsumptionHistory = null;
    target.atvTodayConsumption = null;
    target.atvTodayConsumptionAnalytics = null;
    target.llTodayConsumptionNew = null;
    target.atvConsumptionDetails = null;
    target.llSelectedWeekDayConsumption = null;
    target.rlLastFewWeekdaysConsumptionPattern = null;
    target.llEnergySavingTips = null;
    target.vpEnergySavingTips = null;
    target.pbEnergySavingTips = null;
    target.svAnalyticsDashboard = null;
    target.llNoAnalyticalDataAvailable = null;
    target.llTotalConsumptionSummary = null;
    target.tvTodayConsumption = null;
    target.tvLastUpdated = null;
    target.tvTotalConsumption = null;
    target.tvDuration = null;
    target.tvNoDataAvailableTitle = null;
    target.tvNoDataAvailableContent = null;
    target.llApplianceDetail = null;
    target.llCancelBanner = null;
    target.llResetPower = null;
    target.btResetPower = null;
    target.llMeterRelayState = null;
    target.tvRelayState = null;
    target.llContactUs = null;
    target.llPropertyDetails = null;
    target.tvRoomNumber = null;
    target.llEnablePushNotification = null;
  }
}
