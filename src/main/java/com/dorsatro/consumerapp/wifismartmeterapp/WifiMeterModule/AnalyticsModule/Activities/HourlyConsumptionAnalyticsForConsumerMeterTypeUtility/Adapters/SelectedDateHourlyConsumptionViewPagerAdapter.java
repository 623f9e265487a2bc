package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Adapters;

import androidx.fragment.app.FragmentManager;

import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterAssociationFlow.Restaurant.Adapter.RestaurantOnBoardingViewPagerAdapter;

/**
 * The hourly graph pages of a selected date: the same titled pager as the onboarding one.
 */
public class SelectedDateHourlyConsumptionViewPagerAdapter extends RestaurantOnBoardingViewPagerAdapter {

    public SelectedDateHourlyConsumptionViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }
}
