/*
 * Connects each view field of SelectedDateHourlyConsumptionActivity to its layout view by id and
 * clears those fields again on unbind. Each lookup goes through findRequiredViewAsType, which
 * fails at bind time if the view is missing or of the wrong class.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.Other.TextFonts.CustomAutoFitTextView.CustomAppTextViewRegular1;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.viewpagerindicator.CirclePageIndicator;

public class SelectedDateHourlyConsumptionActivity_ViewBinding implements Unbinder {
    private SelectedDateHourlyConsumptionActivity target;

    public SelectedDateHourlyConsumptionActivity_ViewBinding(SelectedDateHourlyConsumptionActivity target) {
        // With only the activity given, views are looked up from its window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SelectedDateHourlyConsumptionActivity_ViewBinding(SelectedDateHourlyConsumptionActivity target, View source) {
        this.target = target;

        // The string argument names the field in the error raised when the id is missing from the
        // layout or holds a view of another type.
        target.HourlyAnalyticsTab = Utils.findRequiredViewAsType(source, R.id.HourlyAnalyticsTab, "field 'HourlyAnalyticsTab'", TabLayout.class);
        target.HourlyAnalyticsPager = Utils.findRequiredViewAsType(source, R.id.HourlyAnalyticsPager, "field 'HourlyAnalyticsPager'", ViewPager.class);
        target.ViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ViewPagerIndicator, "field 'ViewPagerIndicator'", CirclePageIndicator.class);
        target.tvSelectedDateConsumptionInKwh = Utils.findRequiredViewAsType(source, R.id.tvSelectedDateConsumptionInKwh, "field 'tvSelectedDateConsumptionInKwh'", CustomAppTextViewRegular1.class);
        target.tvSelectedDateConsumptionInRupees = Utils.findRequiredViewAsType(source, R.id.tvSelectedDateConsumptionInRupees, "field 'tvSelectedDateConsumptionInRupees'", CustomAppTextViewRegular1.class);
        target.tvBestDayConsumptionInKwh = Utils.findRequiredViewAsType(source, R.id.tvBestDayConsumptionInKwh, "field 'tvBestDayConsumptionInKwh'", CustomAppTextViewRegular1.class);
        target.tvBestDayConsumptionInRupees = Utils.findRequiredViewAsType(source, R.id.tvBestDayConsumptionInRupees, "field 'tvBestDayConsumptionInRupees'", CustomAppTextViewRegular1.class);
        target.llSelectedDayConsumptionInRupeesAndKwh = Utils.findRequiredViewAsType(source, R.id.llSelectedDayConsumptionInRupeesAndKwh, "field 'llSelectedDayConsumptionInRupeesAndKwh'", LinearLayout.class);
        // The field name ends in "Kwh" while the layout id ends in "kWh"; the id must keep that
        // exact spelling to match the layout.
        target.llBestDayConsumptionInRupeesAndKwh = Utils.findRequiredViewAsType(source, R.id.llBestDayConsumptionInRupeesAndkWh, "field 'llBestDayConsumptionInRupeesAndKwh'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectedDateHourlyConsumptionActivity target = this.target;
        // unbind may run only once per binding; the target reference is cleared first, so a second
        // call throws this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.HourlyAnalyticsTab = null;
        target.HourlyAnalyticsPager = null;
        target.ViewPagerIndicator = null;
        target.tvSelectedDateConsumptionInKwh = null;
        target.tvSelectedDateConsumptionInRupees = null;
        target.tvBestDayConsumptionInKwh = null;
        target.tvBestDayConsumptionInRupees = null;
        target.llSelectedDayConsumptionInRupeesAndKwh = null;
        target.llBestDayConsumptionInRupeesAndKwh = null;
    }
}
