/*
 * Checks the analytics dashboard against canned backend replies, with the meter chosen through
 * values stored in the SmartMeter singleton. setUp registers a full domestic dashboard_data_v2
 * reply plus tips, alerts and reset replies. Tests override single replies with app.put before
 * launching the screen, and commercialThreePhaseDualSourceMeter swaps in a commercial three-phase
 * dual-source meter. The tab helper brings a pager page to the front and returns its view. Some
 * tests drive the activity through an ActivityController, so rotation, pause and resume can be
 * checked, including the slot_wise_energy request each page shows again.
 * setConsumptionVisualization picks values: 1 gives kWh, 0 gives rupees.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The analytics dashboard of a meter picked in the meter list, computed from the stand-in's readings. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsDashboardTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // Each key is the last path part of a backend request; the default dashboard reply holds
        // today's and this month's totals, two months of history, two same-weekday days, the relay
        // state and two days each of peak load, MD and power factor.
        app = AppDriver.withOwnData()
                .put("dashboard_data_v2", "{\"Status\":0,\"Price\":8.0,\"TodayEnergyConsumptionInKwh\":3.5,\"TodayEnergyConsumptionInRupees\":28.0,"
                        + "\"TotalMonthConsumptionKwh\":120.25,\"TotalMonthConsumptionInRupees\":962.0,\"MessageForToday\":\"Less than usual\","
                        + "\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-11\",\"EnergyInKwh\":300.0,\"EnergyInRupees\":2400.0},"
                        + "{\"MonthOfYear\":\"2026-12\",\"EnergyInKwh\":120.25,\"EnergyInRupees\":962.0}],"
                        + "\"LastFiveSameDayEnergy\":[{\"Date\":\"2026-11-30\",\"Energy\":4.0,\"EnergyInRupees\":32.0},"
                        + "{\"Date\":\"2026-12-07\",\"Energy\":5.5,\"EnergyInRupees\":44.0}],\"meter_relay_state\":\"off\","
                        + "\"PeakLoadDailyWise\":[{\"Date\":\"2026-12-01\",\"Load\":1.5},{\"Date\":\"2026-12-02\",\"Load\":2.25}],"
                        + "\"DailyWiseMD\":[{\"DateOfMD\":\"2026-12-01\",\"ValueOfMD\":1.75},{\"DateOfMD\":\"2026-12-02\",\"ValueOfMD\":2.5}],"
                        + "\"AvgPfDailyWise\":[{\"Date\":\"2026-12-01\",\"RPowerFactor\":0.9},{\"Date\":\"2026-12-02\",\"RPowerFactor\":0.85}]}")
                .put("get_tips", "{\"status\":0,\"showTIP\":\"true\",\"TIPs\":[{\"Title\":\"Geyser\",\"Description\":\"Switch off the geyser\"}]}")
                .put("get_inapp_alerts", "{\"Status\":1}")
                .put("meter_reset_command", "{\"Status\":0}");
        // Every screen here starts as if a user were logged in.
        SmartMeter.getInstance().setLoginStatus(1);
        // What the meter list stores for the meter it opens
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", "WM-7");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerName", "Home");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", "Domestic");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode", "Postpaid");
        // The defaults describe a single-phase domestic postpaid meter with serial WM-7; some
        // tests overwrite single fields before launch.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("Phase", 1);
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    @Test
    public void dashboardShowsTheMetersConsumption() throws Exception {
        SmartMeter.getInstance().setConsumptionVisualization(1);
        WifiSmartMeterAnalyticsActivity screen = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        app.settle(3000);
        // Today's 3.5 kWh is shown with two decimals.
        assertEquals("3.50 kWh", ((TextView) screen.findViewById(R.id.tvTodayConsumption)).getText().toString());
        assertEquals("120.25 kWh", ((TextView) screen.findViewById(R.id.tvTotalConsumption)).getText().toString());
        // The label counts the two entries of LastFiveSameDayEnergy.
        assertEquals("Last 2 Mondays", ((TextView) screen.findViewById(R.id.atvWeekday)).getText().toString());
        LineChart weekdays = screen.findViewById(R.id.LineChartForWeekdays);
        // Chart entry 1 is the second same-weekday day, 5.5 kWh.
        assertEquals(5.5f, weekdays.getData().getDataSetByIndex(0).getEntryForXIndex(1).getVal(), 0f);
        // One row for each of the two HistoricalConsumptionInKwh months.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rvMonthConsumption)).getAdapter().getItemCount());
        // The month tab shows 120.25 kWh without decimals, unlike the 120.25 kWh on the main card.
        assertEquals("120 kWh", ((TextView) tab(screen, "Month Consumption").findViewById(R.id.FirstLineText)).getText().toString());
        assertEquals("Meter Relay : off", ((TextView) screen.findViewById(R.id.tvMeterRelayState)).getText().toString());
        screen.findViewById(R.id.btResetPower).performClick();
        app.settle(1500);
        // The reset button's request carries the serial stored in the SmartMeter singleton, not
        // one from the reply.
        assertTrue(app.backend.requests.stream().anyMatch(r -> r.path.endsWith("/meter_reset_command") && r.body.contains("\"SerialNo\":\"WM-7\"")));
    }

    /** The view of the pager's tab with the given title, once it is shown. */
    private View tab(WifiSmartMeterAnalyticsActivity screen, String title) throws Exception {
        // Finds the page by title, not by position, because which tabs exist depends on the meter.
        ViewPager pager = screen.findViewById(R.id.AnalyticsPager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < tabs.getCount(); i++) {
            if (tabs.getPageTitle(i).equals(title)) {
                // Setting the current item and settling makes the page's fragment create its view
                // before getView is read.
                pager.setCurrentItem(i);
                app.settle(1000);
                return tabs.getItem(i).getView();
            }
        }
        // A missing title fails the test, so calling tab alone asserts that the tab exists.
        throw new AssertionError("no tab " + title);
    }

    /** A commercial three-phase dual-source meter with interval data, as the meter list stores it and the stand-in answers it. */
    private void commercialThreePhaseDualSourceMeter() throws Exception {
        // Commercial type, three phases and dual source are stored in the singleton before the
        // screen reads them at launch.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", "Commercial");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("Phase", 3);
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("IsDualSource", 1);
        // The reply turns on interval consumption and adds R, Y and B power factors, one day of
        // office-hour split with its slot, and on-grid and off-grid totals; slot_wise_energy gives
        // two break times and three slots with energy and price for one day.
        app.put("dashboard_data_v2", "{\"Status\":0,\"Price\":8.0,\"PhaseType\":3,\"ConsumptionInIntervalAvailable\":\"true\","
                + "\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-12\",\"EnergyInKwh\":120.25,\"EnergyInRupees\":962.0}],"
                + "\"PeakLoadDailyWise\":[{\"Date\":\"2026-12-01\",\"Load\":1.5},{\"Date\":\"2026-12-02\",\"Load\":2.25}],"
                + "\"DailyWiseMD\":[{\"DateOfMD\":\"2026-12-01\",\"ValueOfMD\":1.75},{\"DateOfMD\":\"2026-12-02\",\"ValueOfMD\":2.5}],"
                + "\"AvgPfDailyWise\":[{\"Date\":\"2026-12-01\",\"RPowerFactor\":0.9,\"YPowerFactor\":0.8,\"BPowerFactor\":0.7}],"
                + "\"TotalOfficeAndNonOfficeHourConsumption\":[{\"Date\":\"2026-12-01\",\"OfficeHourConsumptionInKwh\":6.0,\"NonOfficeHourConsumptionInKwh\":2.0,\"OfficeHourSlot\":\"[[[9,0],[18,0]]]\"}],"
                + "\"MonthlyOnGrid\":80.5,\"MonthlyOffGrid\":12.0,\"MonthlyOnGridPrice\":644.0,\"MonthlyOffGridPrice\":240.0}")
           .put("slot_wise_energy", "{\"Status\":0,\"BreakDownTime\":[{\"name\":\"Consumption Between Customer Timing\",\"time\":\"9:00\"},"
                + "{\"name\":\"Consumption After Customer Timing\",\"time\":\"18:30\"}],\"DateWiseSlot\":[{\"Date\":\"2026-12-01\",\"EnergySlotBased\":["
                + "{\"name\":\"Consumption Before Customer Timing\",\"energy\":1.0,\"slot_energy_price\":8.0},{\"name\":\"Consumption Between Customer Timing\",\"energy\":5.0,\"slot_energy_price\":40.0},"
                + "{\"name\":\"Consumption After Customer Timing\",\"energy\":2.0,\"slot_energy_price\":16.0}]}]}");
    }

    @Test
    public void tabsOfACommercialThreePhaseDualSourceMeter() throws Exception {
        SmartMeter.getInstance().setConsumptionVisualization(1);
        commercialThreePhaseDualSourceMeter();
        WifiSmartMeterAnalyticsActivity screen = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        app.settle(2000);

        BarChart interval = tab(screen, "Consumption In Interval").findViewById(R.id.StackedBarChartDayToDayConsumptionInInterval);
        // The two BreakDownTime values, 9:00 and 18:30, become the customer-hours range in 12-hour
        // form.
        assertEquals("09:00 AM - 06:30 PM", ((TextView) screen.findViewById(R.id.tvCustomerHours)).getText().toString());
        // The first day's stacked bar holds the three slot energies in order: before, between and
        // after customer timing.
        assertEquals("[1.0, 5.0, 2.0]", java.util.Arrays.toString(((BarEntry) interval.getData().getDataSetByIndex(0).getEntryForXIndex(0)).getVals()));
        // Showing the interval tab requests the slot breakdown for the day listed in the dashboard
        // reply.
        assertTrue(app.backend.requests.stream().anyMatch(r -> r.path.endsWith("/slot_wise_energy") && r.body.contains("\"Date\":\"2026-12-01\"")));
        View workingHours = tab(screen, "Working Hours");
        // The working-hours range comes from OfficeHourSlot, [[[9,0],[18,0]]], and not from the
        // interval break times.
        assertEquals("09:00 AM - 06:00 PM", ((TextView) workingHours.findViewById(R.id.tvWorkingHours)).getText().toString());
        BarChart hours = workingHours.findViewById(R.id.StackedBarChartDayToDayConsumption);
        // The bar puts non-office consumption (2.0) before office consumption (6.0).
        assertEquals("[2.0, 6.0]", java.util.Arrays.toString(((BarEntry) hours.getData().getDataSetByIndex(0).getEntryForXIndex(0)).getVals()));
        LineChart peak = tab(screen, "Peak Load").findViewById(R.id.LineChartPeakLoadForMonth);
        // Both Peak Load and MD Load reuse the chart id LineChartPeakLoadForMonth, one filled from
        // Load and one from ValueOfMD.
        assertEquals(2.25f, peak.getData().getDataSetByIndex(0).getEntryForXIndex(1).getVal(), 0f);
        LineChart md = tab(screen, "MD Load").findViewById(R.id.LineChartPeakLoadForMonth);
        assertEquals(2.5f, md.getData().getDataSetByIndex(0).getEntryForXIndex(1).getVal(), 0f);
        LineChart pf = tab(screen, "Power Factor").findViewById(R.id.LineChartPowerFactorForMonth);
        // One data set for each phase's power factor.
        assertEquals(3, pf.getData().getDataSetCount());
        // Only the existence of the Phase Values tab is checked.
        tab(screen, "Phase Values");
        View dual = tab(screen, "Dual Source");
        // MonthlyOnGrid is shown as given.
        assertEquals("80.5", ((TextView) dual.findViewById(R.id.crtv_on_grid_consumed_units)).getText().toString());
    }

    @Test
    public void intervalAndWorkingHoursTabsAfterRotation() throws Exception {
        // Visualization 0 makes the charts show rupee values, checked after rotation.
        SmartMeter.getInstance().setConsumptionVisualization(0);
        commercialThreePhaseDualSourceMeter();
        // The controller is built directly instead of through app.launch, so recreate, pause and
        // resume can be called on it.
        ActivityController<WifiSmartMeterAnalyticsActivity> screen = Robolectric.buildActivity(WifiSmartMeterAnalyticsActivity.class, new Intent()).setup();
        app.settle(2000);
        tab(screen.get(), "Working Hours");
        // Rotated: the tabs that Android makes again ask for and show the same meter's month
        WifiSmartMeterAnalyticsActivity rotated = screen.recreate().get();
        app.settle(1500);
        // One slot_wise_energy request comes from before rotation and one from the pages built
        // again after it, both for WM-7.
        assertEquals(2, app.backend.requests.stream().filter(r -> r.path.endsWith("/slot_wise_energy") && r.body.contains("\"SerialNo\":\"WM-7\"")).count());
        BarChart interval = rotated.findViewById(R.id.StackedBarChartDayToDayConsumptionInInterval);
        // With visualization 0 the interval bar holds slot_energy_price values instead of
        // energies.
        assertEquals("[8.0, 40.0, 16.0]", java.util.Arrays.toString(((BarEntry) interval.getData().getDataSetByIndex(0).getEntryForXIndex(0)).getVals()));
        // Working hours, once the screen is left and shown again: cost at the meter's price, 2 and 6 kWh at 8.0
        screen.pause().resume();
        ((ViewPager) rotated.findViewById(R.id.AnalyticsPager)).setCurrentItem(2);
        app.settle(1000);
        BarChart hours = rotated.findViewById(R.id.StackedBarChartDayToDayConsumption);
        assertEquals("[16.0, 48.0]", java.util.Arrays.toString(((BarEntry) hours.getData().getDataSetByIndex(0).getEntryForXIndex(0)).getVals()));
    }

    @Test
    public void aMeterWithNoAnalyticalData() throws Exception {
        // Status 2 in the dashboard reply makes the screen show its no-data panel.
        app.put("dashboard_data_v2", "{\"Status\":2}");
        WifiSmartMeterAnalyticsActivity screen = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        app.settle(1000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_no_analytical_data_available).getVisibility());
        assertEquals("No Analytical Data Available", ((TextView) screen.findViewById(R.id.tvNoDataAvailableTitle)).getText().toString());
    }

    @Test
    public void intervalOfAMeterWithNoSlotAfterCustomerTiming() throws Exception {
        SmartMeter.getInstance().setConsumptionVisualization(1);
        // Only the between-timing break time and two slots exist, and no slot prices are given.
        app.put("dashboard_data_v2", "{\"Status\":0,\"ConsumptionInIntervalAvailable\":\"true\",\"PeakLoadDailyWise\":[],\"DailyWiseMD\":[],\"AvgPfDailyWise\":[],"
                + "\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-12\",\"EnergyInKwh\":6.0}]}")
           .put("slot_wise_energy", "{\"Status\":0,\"BreakDownTime\":[{\"name\":\"Consumption Between Customer Timing\",\"time\":\"9:00\"}],"
                + "\"DateWiseSlot\":[{\"Date\":\"2026-12-01\",\"EnergySlotBased\":[{\"name\":\"Consumption Before Customer Timing\",\"energy\":1.0},"
                + "{\"name\":\"Consumption Between Customer Timing\",\"energy\":5.0}]}]}");
        WifiSmartMeterAnalyticsActivity screen = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        app.settle(2000);
        View interval = tab(screen, "Consumption In Interval");
        BarChart chart = interval.findViewById(R.id.StackedBarChartDayToDayConsumptionInInterval);
        // The bar holds only the two slots the reply has.
        assertEquals("[1.0, 5.0]", java.util.Arrays.toString(((BarEntry) chart.getData().getDataSetByIndex(0).getEntryForXIndex(0)).getVals()));
        // With no after-timing slot, its legend is hidden.
        assertEquals(View.GONE, interval.findViewById(R.id.llAfterCustomerTimingLegend).getVisibility());
    }

    /** A meter with an interval tab whose slots the stand-in doesn't have: it answers their request with 404. */
    private ActivityController<WifiSmartMeterAnalyticsActivity> meterWithoutIntervalSlots() throws Exception {
        // No slot_wise_energy reply is registered, so that request gets a 404.
        app.put("dashboard_data_v2", "{\"Status\":0,\"ConsumptionInIntervalAvailable\":\"true\",\"PeakLoadDailyWise\":[],\"DailyWiseMD\":[],\"AvgPfDailyWise\":[],"
                + "\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-12\",\"EnergyInKwh\":6.0}]}");
        // The controller is returned so the caller can drive the activity's lifecycle.
        ActivityController<WifiSmartMeterAnalyticsActivity> screen = Robolectric.buildActivity(WifiSmartMeterAnalyticsActivity.class, new Intent()).setup();
        app.settle(2000);
        return screen;
    }

    @Test
    public void intervalTabWhoseRequestFails() throws Exception {
        ActivityController<WifiSmartMeterAnalyticsActivity> screen = meterWithoutIntervalSlots();
        // After the 404 the progress bar is hidden.
        assertEquals(View.GONE, screen.get().findViewById(R.id.progressBar).getVisibility());
        // No answer at all, once the screen is shown again
        app.backend.stop();
        // The old toast is cleared so the assertion below can only pass on a new one.
        ShadowToast.reset();
        // Resuming makes the interval page ask for its slots again.
        screen.pause().resume();
        app.settle(1500);
        assertEquals(View.GONE, screen.get().findViewById(R.id.progressBar).getVisibility());
        assertEquals("Connection Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheDashboardBeforeTheIntervalAnswer() throws Exception {
        ActivityController<WifiSmartMeterAnalyticsActivity> screen = meterWithoutIntervalSlots();
        // Shown again, the interval tab asks once more, and the screen is left before the 404 arrives
        screen.pause().resume().pause().stop().destroy();
        app.settle(1500);
        // One request from the first showing and one from the resume; the destroy leaves the count
        // at two.
        assertEquals(2, app.backend.requests.stream().filter(r -> r.path.endsWith("/slot_wise_energy")).count());
    }

    @Test
    public void workingHoursOfADayWithNoOfficeHourSlot() throws Exception {
        SmartMeter.getInstance().setConsumptionVisualization(1);
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", "Commercial");
        // The office-hour entry has no OfficeHourSlot field.
        app.put("dashboard_data_v2", "{\"Status\":0,\"PeakLoadDailyWise\":[],\"DailyWiseMD\":[],\"AvgPfDailyWise\":[],"
                + "\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-12\",\"EnergyInKwh\":8.0}],"
                + "\"TotalOfficeAndNonOfficeHourConsumption\":[{\"Date\":\"2026-12-01\",\"OfficeHourConsumptionInKwh\":6.0,\"NonOfficeHourConsumptionInKwh\":2.0}]}");
        WifiSmartMeterAnalyticsActivity screen = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        app.settle(2000);
        BarChart hours = tab(screen, "Working Hours").findViewById(R.id.StackedBarChartDayToDayConsumption);
        // The split is still drawn as non-office 2.0 and office 6.0 without a slot.
        assertEquals("[2.0, 6.0]", java.util.Arrays.toString(((BarEntry) hours.getData().getDataSetByIndex(0).getEntryForXIndex(0)).getVals()));
    }

    @Test
    public void aLongPressOnAnEarlierMonthLoadsThatMonth() throws Exception {
        SmartMeter.getInstance().setConsumptionVisualization(1);
        // dashboard_data_past answers requests for an earlier month, with a 300 kWh total.
        app.put("dashboard_data_past", "{\"Status\":0,\"TotalMonthConsumptionKwh\":300.0,\"PeakLoadDailyWise\":[],\"DailyWiseMD\":[],\"AvgPfDailyWise\":[]}");
        WifiSmartMeterAnalyticsActivity screen = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        app.settle(2000);
        RecyclerView months = screen.findViewById(R.id.rvMonthConsumption);
        // The RecyclerView is measured and laid out by hand, since its child rows exist only after
        // a layout pass.
        months.measure(0, 0);
        months.layout(0, 0, 2000, 400);
        // Child 1 is the earlier month, so the list shows the newest month first.
        months.getChildAt(1).findViewById(R.id.llMeterMonthlyConsumption).performLongClick();
        app.settle(1500);
        // The request for the past month carries the first day of that month as its Date.
        assertTrue(app.backend.requests.stream().anyMatch(r -> r.path.endsWith("/dashboard_data_past") && r.body.contains("\"Date\":\"2026-11-01\"")));
        assertEquals("Nov 2026", ((TextView) screen.findViewById(R.id.tvDuration)).getText().toString());
        // The month's 300.0 kWh replaces the main card's total, with two decimals.
        assertEquals("300.00 kWh", ((TextView) screen.findViewById(R.id.tvTotalConsumption)).getText().toString());
    }

    @Test
    public void monthTabOfAPostpaidUtilityMeter() throws Exception {
        SmartMeter.getInstance().setConsumptionVisualization(1);
        // A Utility meter of type Wifi gets the month tab layout with tvConsumption and the last
        // data point time.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", "Utility");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterType", "Wifi");
        app.put("dashboard_data_v2", "{\"Status\":0,\"TotalMonthConsumptionKwh\":120.25,\"LastDataPointTime\":\"2026-12-16 10:15:00\",\"PeakLoadDailyWise\":[],"
                + "\"DailyWiseMD\":[],\"AvgPfDailyWise\":[],\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-12\",\"EnergyInKwh\":120.25}]}");
        WifiSmartMeterAnalyticsActivity screen = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        app.settle(2000);
        View month = tab(screen, "Month Consumption");
        // Here the month total keeps its two decimals.
        assertEquals("120.25 kWh", ((TextView) month.findViewById(R.id.tvConsumption)).getText().toString());
        // LastDataPointTime is reformatted with a short month name and the time kept.
        assertEquals("Latest Data point received : 16 Dec 2026 10:15:00", ((TextView) month.findViewById(R.id.tvLastUpdatedDataPointTime)).getText().toString());
    }
}
