/*
 * Opens the month tab of the analytics dashboard and checks the day-by-day screen it starts. A
 * wifi meter gets a bar chart and a day list, and a prepaid meter gets a timeline of days. The
 * tests also cover an empty month, a Utility day drawn against the month's best day, and a
 * dashboard that is recreated and then paused and resumed. openMonth starts the dashboard and
 * returns the month screen's intent, and each test then launches that screen itself. tapSecondDay
 * takes the started month screen and returns the intent of the day it opens. setUp stores the
 * meter identity in the SmartMeter singleton, and each test registers its own monthly_graph_v2
 * answer when it needs one.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorsatro.consumerapp.wifismartmeterapp.AppDriver;
import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.AnalyticsModule.Activities.HourlyConsumptionAnalyticsForConsumerMeterTypeUtility.Activity.SelectedDateHourlyConsumptionActivity;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The month picked on the analytics dashboard, day by day, for a wifi and a prepaid meter. */
@RunWith(RobolectricTestRunner.class)
public class MonthDayToDayTest {

    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The dashboard has one historical month, so the month tab opens that month.
        // RemainingCredit of 420.0 is what the prepaid month tab must show.
        app = AppDriver.withOwnData()
                .put("dashboard_data_v2", "{\"Status\":0,\"Price\":8.0,\"RemainingCredit\":420.0,\"TotalRecharge\":500.0,"
                        + "\"HistoricalConsumptionInKwh\":[{\"MonthOfYear\":\"2026-12\",\"EnergyInKwh\":10.5,\"EnergyInRupees\":84.0}],"
                        + "\"PeakLoadDailyWise\":[],\"DailyWiseMD\":[],\"AvgPfDailyWise\":[]}")
                .put("get_tips", "{\"status\":1}")
                .put("get_inapp_alerts", "{\"Status\":1}");
        // The project, consumer type and meter type set here are what the month intent must still
        // carry in the rotation test.
        SmartMeter.getInstance().setLoginStatus(1);
        SmartMeter.getInstance().setConsumptionVisualization(1);
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterSerialNumber", "WM-7");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerProject", "MSEB");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", "Domestic");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterType", "Wifi");
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoInt("Phase", 1);
    }

    @After
    public void tearDown() {
        app.backend.stop();
    }

    /** Opens the analytics dashboard and taps its month consumption tab; the screen that tap starts. */
    private Intent openMonth(String meterMode, int tapped) throws Exception {
        // MeterMode picks the month tab's layout, which is why callers pass the view id to tap:
        // flMonthConsumption for wifi and llMonthConsumptionFragmentPrepaid for prepaid.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode", meterMode);
        WifiSmartMeterAnalyticsActivity dashboard = app.launch(WifiSmartMeterAnalyticsActivity.class, new Intent());
        app.settle(1500);
        ViewPager pager = dashboard.findViewById(R.id.AnalyticsPager);
        // Page 0 of the dashboard pager is the month fragment. Its view is read through the
        // adapter once the dashboard has settled.
        View month = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        if (meterMode.equals("Prepaid")) {
            // The value 420.0 is shown with the rupee sign and two decimals.
            assertEquals("\u20b9 420.00", ((TextView) month.findViewById(R.id.tvRemainingCredits)).getText().toString());
        }
        month.findViewById(tapped).performClick();
        return app.nextScreen(3000);
    }

    /** Taps the second day of the month screen's list; the screen that tap starts. */
    private Intent tapSecondDay(WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity month) throws Exception {
        RecyclerView days = month.findViewById(R.id.recyclerViewForDayToDayConsumption);
        // Rows exist only after measure and layout, and 2000 px is tall enough for the second row
        // to be created.
        days.measure(0, 0);
        days.layout(0, 0, 1000, 2000);
        View row = days.getChildAt(1);
        // A down event and an up event 50 ms apart, 5 px inside the second row, make a tap that
        // goes through the list's touch handling and not through a direct view click.
        days.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        return app.nextScreen(2000);
    }

    @Test
    public void aWifiMetersMonthDayByDay() throws Exception {
        // Days come as month-day strings. The second one, 12-02 at 6.0 kWh, is read back as the
        // label Dec 02 and as the second bar.
        app.put("monthly_graph_v2", "{\"Status\":0,\"DailyWiseConsumption\":[{\"Date\":\"12-01\",\"ConsumptionInKwh\":4.5},{\"Date\":\"12-02\",\"ConsumptionInKwh\":6.0}]}");
        ActivityController<WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity> controller =
                Robolectric.buildActivity(WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.class, openMonth("Postpaid", R.id.flMonthConsumption)).setup();
        WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity month = controller.get();
        app.settle(1500);
        BarChart chart = month.findViewById(R.id.BarChartForSelectedMonthDayToDayConsumption);
        assertEquals("Dec 02", chart.getData().getXVals().get(1));
        assertEquals(6.0f, chart.getData().getDataSetByIndex(0).getEntryForXIndex(1).getVal(), 0f);
        assertEquals(2, ((RecyclerView) month.findViewById(R.id.recyclerViewForDayToDayConsumption)).getAdapter().getItemCount());
        // The month request must ask for the first day of the month named in the dashboard's
        // MonthOfYear.
        assertTrue(app.backend.requests.stream().anyMatch(r -> r.path.endsWith("/monthly_graph_v2") && r.body.contains("\"date\":\"2026-12-01\"")));
        // The user leaves the app and returns; a tap on the second day then opens that day hour by
        // hour, and only once
        controller.pause().resume();
        app.settle(500);
        Intent day = tapSecondDay(month);
        assertEquals(SelectedDateHourlyConsumptionActivity.class.getName(), day.getComponent().getClassName());
        assertEquals("2026-12-02", day.getStringExtra("Date"));
        // A null result means no second screen started within 500 ms.
        assertNull(app.nextScreen(500));
    }

    @Test
    public void aWifiMetersMonthOpenedAfterRotation() throws Exception {
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("MeterMode", "Postpaid");
        // The dashboard is built through a controller so that the same controller can recreate,
        // pause and resume it.
        ActivityController<WifiSmartMeterAnalyticsActivity> dashboard = Robolectric.buildActivity(WifiSmartMeterAnalyticsActivity.class, new Intent()).setup();
        app.settle(1500);
        // Rotated, then left and shown again: the month tab that Android made again opens the same meter's month
        dashboard.recreate();
        app.settle(1500);
        // After recreate, the controller's get returns the new activity, so the click lands on the
        // new screen's month tab.
        dashboard.pause().resume().get().findViewById(R.id.flMonthConsumption).performClick();
        Intent month = app.nextScreen(3000);
        // All three extras must equal the SmartMeter values set in setUp, even after recreation
        // and resume.
        assertEquals("WM-7", month.getStringExtra("ConsumerMeterSerialNumber"));
        assertEquals("MSEB", month.getStringExtra("ConsumerProject"));
        assertEquals("Domestic", month.getStringExtra("ConsumerMeterType"));
    }

    @Test
    public void anEmptyMonth() throws Exception {
        // Status 2 comes with no daily list, so the no-data view is shown and the data card is
        // gone.
        app.put("monthly_graph_v2", "{\"Status\":2}");
        WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity month = app.launch(WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.class, openMonth("Postpaid", R.id.flMonthConsumption));
        app.settle(1500);
        assertEquals(View.VISIBLE, month.findViewById(R.id.llNoDataAvailable).getVisibility());
        assertEquals(View.GONE, month.findViewById(R.id.cvDataAvailable).getVisibility());
    }

    @Test
    public void aPrepaidMetersMonthDayByDay() throws Exception {
        // There is one day row for the prepaid month. Its energy_consumed of 8.0 is the 8.00 in
        // the row's description, and the date part of its start_time is the Date that the interval
        // screen receives.
        app.put("monthly_graph_v2", "{\"Status\":0,\"TotalConsumptionInRupees\":150.5,\"TotalConsumptionInEnergy\":18.8,\"Total_CAM\":0,"
                + "\"DailyWiseConsumption\":[{\"start_time\":\"2026-12-01 00:00:00\",\"last_time\":\"2026-12-01 23:45:00\",\"energy_consumed\":8.0,"
                + "\"consumed_rupees\":64.0,\"click\":true,\"current_price\":8.0}]}");
        PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity month = app.launch(PrepaidSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.class,
                openMonth("Prepaid", R.id.llMonthConsumptionFragmentPrepaid));
        app.settle(1500);
        // TotalConsumptionInRupees of 150.5 is shown with the rupee sign and two decimals.
        assertEquals("\u20b9 150.50", ((TextView) month.findViewById(R.id.tvTotalConsumptionWithoutCAM)).getText().toString());
        RecyclerView days = month.findViewById(R.id.rvMonthConsumptionPrepaid);
        days.measure(0, 0);
        days.layout(0, 0, 1000, 2000);
        View day = days.getChildAt(0);
        // startsWith leaves the rest of the description, after the word till, unchecked.
        assertTrue(((TextView) day.findViewById(R.id.tvDescription)).getText().toString().startsWith("Consumed 8.00 Units till"));
        day.findViewById(R.id.llTimelineElement).performClick();
        Intent hours = app.nextScreen(2000);
        assertEquals(PrepaidSmartMeterSelectedIntervalConsumptionActivity.class.getName(), hours.getComponent().getClassName());
        assertEquals("2026-12-01", hours.getStringExtra("Date"));
    }

    @Test
    public void aDayOfAUtilityMetersMonthAgainstTheMonthsBestDay() throws Exception {
        // With the Utility type, the day screen must show the best day's total and a second data
        // set.
        SmartMeter.getInstance().setMeterAnalyticsDashboardInfoString("ConsumerMeterType", "Utility");
        app.put("monthly_graph_v2", "{\"Status\":0,\"DailyWiseConsumption\":[{\"Date\":\"12-01\",\"ConsumptionInKwh\":4.5},{\"Date\":\"12-02\",\"ConsumptionInKwh\":6.0}],"
                + "\"BestDayConsumption\":{\"BestDayTotalConsumptionInEnergy\":4.5,\"HourlyWiseConsumption\":[{\"timestamp\":\"13\",\"ConsumedEnergy\":0.5},{\"timestamp\":\"14\",\"ConsumedEnergy\":0.75}]}}")
           .put("today_graph_history", "{\"Status\":0,\"EnergyConsumptionToday\":6.0,\"HourlyWiseKwh\":[{\"timestamp\":\"13\",\"ConsumedEnergy\":1.25},{\"timestamp\":\"14\",\"ConsumedEnergy\":2.25}]}");
        // An empty MeterMode skips openMonth's prepaid credit check and uses the wifi month tab.
        WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity month = app.launch(WifiSmartMeterSelectedMonthDayToDayConsumptionAnalyticsActivity.class, openMonth("", R.id.flMonthConsumption));
        app.settle(1500);
        WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity day = app.launch(WifiSmartMeterSelectedDateHourToHourConsumptionAnalyticsActivity.class, tapSecondDay(month));
        app.settle(1500);
        assertEquals("4.5", ((TextView) day.findViewById(R.id.tvBestDayTotalConsumptionInkWh)).getText().toString());
        // Data set 0 is the tapped day from today_graph_history (hour 14 is 2.25), and data set 1
        // is the month's best day (hour 14 is 0.75).
        BarChart hours = day.findViewById(R.id.GroupedBarChartHourToHourConsumption);
        assertEquals(2.25f, hours.getData().getDataSetByIndex(0).getEntryForXIndex(1).getVal(), 0f);
        assertEquals(0.75f, hours.getData().getDataSetByIndex(1).getEntryForXIndex(1).getVal(), 0f);
        // The day's history must be requested for the tapped second day of the month.
        assertTrue(app.backend.requests.stream().anyMatch(r -> r.path.endsWith("/today_graph_history") && r.body.contains("\"date\":\"2026-12-02\"")));
    }
}
